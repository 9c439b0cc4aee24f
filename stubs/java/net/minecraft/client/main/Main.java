// Stand-in for Minecraft 1.16.5's net.minecraft.client.main.Main: starts the client with Forge's mod
// loading, puts a player in a world, then reads the player's actions one a line from standard input
// (or the file after --actions) and runs a client tick after each. What the game shows is printed.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.blaze3d.matrix.MatrixStack;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import lotr.client.gui.map.MiddleEarthMapScreen;
import lotr.client.gui.map.WaypointTooltipRenderer;
import lotr.client.gui.util.AlignmentRenderer;
import lotr.common.fac.Faction;
import lotr.common.inv.PouchContainer;
import lotr.common.item.LOTRItems;
import lotr.common.time.LOTRTime;
import lotr.common.world.map.AbstractCustomWaypoint;
import lotr.common.world.map.MapWaypoint;
import lotr.common.world.map.Waypoint;
import lotr.common.world.map.WaypointRegion;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.client.util.InputMappings;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.LanguageMap;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

public class Main {
    /** Host classes the game and the lotr mod load while the world starts. */
    private static final String[] LOADED_AT_START = {
            "net.minecraft.inventory.container.Container", "net.minecraft.client.gui.screen.inventory.ContainerScreen",
            "net.minecraft.client.gui.IngameGui", "lotr.common.inv.PouchContainer", "lotr.common.inv.PouchSlot",
            "lotr.common.world.map.MapWaypoint", "lotr.client.gui.util.AlignmentRenderer", "lotr.client.gui.map.WaypointTooltipRenderer" };

    private final Minecraft mc;

    private Main(Minecraft mc) {
        this.mc = mc;
    }

    /**
     * The game's Main parses many options with jopt-simple, builds a game configuration and runs
     * the render loop; here only --gameDir, --classes and --actions are read in pairs, and text
     * actions drive the client.
     */
    public static void main(String[] args) throws Exception {
        Path gameDir = Paths.get(".");
        Path classes = null;
        Path actions = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) gameDir = Paths.get(args[i + 1]);
            else if (args[i].equals("--classes")) classes = Paths.get(args[i + 1]);
            else if (args[i].equals("--actions")) actions = Paths.get(args[i + 1]);
        }
        ClassLoader loader = Main.class.getClassLoader();
        for (String name : LOADED_AT_START) Class.forName(name, true, loader);
        LanguageMap.load(loader, "minecraft", "lotr", "cloth-config2", "lotrinfo");
        LOTRItems.register();
        FMLPaths.loadAbsolutePaths(gameDir);
        Minecraft mc = new Minecraft();
        // The game starts at the title screen with no world or player; here both exist before mods
        // load.
        mc.field_71441_e = new ClientWorld();
        mc.field_71439_g = new ClientPlayerEntity(mc.field_71441_e);
        ModLoader.loadMods(classes, loader);
        mc.field_71474_y.func_74300_a();
        mc.field_71474_y.field_74324_K.forEach(key -> System.out.println("[keys] " + key));
        Main game = new Main(mc);
        tick();
        try (BufferedReader in = actions != null ? Files.newBufferedReader(actions)
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                String[] parts = line.split(" ", 2);
                game.act(parts[0], parts.length > 1 ? parts[1] : "");
                tick();
            }
        }
    }

    /**
     * A tick here posts only the START and END ClientTickEvent once after each action; the game
     * runs twenty ticks a second on a timer, with world and screen updates between the two phases.
     */
    private static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void act(String verb, String argument) throws Exception {
        String[] args = argument.split(" ");
        switch (verb) {
            case "tick":
                return;
            case "key":
                InputMappings.Input key = key(args[1]);
                if (!args[0].equals("up")) {
                    InputMappings.setKeyDown(key.func_197937_c(), true);
                    if (mc.field_71462_r == null || mc.field_71462_r.passEvents) KeyBinding.click(key);
                }
                if (!args[0].equals("down")) InputMappings.setKeyDown(key.func_197937_c(), false);
                return;
            case "chat":
                // The history gets the line even when a handler cancels the chat event, and the
                // player sends the typed text rather than the event's possibly changed message;
                // Forge's sendMessage adds and sends only what the event returns.
                mc.field_71456_v.func_146158_b().func_146239_a(argument);
                if (!MinecraftForge.EVENT_BUS.post(new ClientChatEvent(argument))) mc.field_71439_g.chat(argument);
                return;
            case "hover":
                String[] item = argument.split(" ", 2);
                ItemStack stack = stack(item[0], item.length > 1 ? item[1] : null);
                for (ITextComponent line : stack.func_82840_a(mc.field_71439_g, mc.field_71474_y.field_82882_x
                        ? ITooltipFlag.TooltipFlags.ADVANCED : ITooltipFlag.TooltipFlags.NORMAL)) {
                    System.out.println("[tooltip] " + FontRenderer.legacy(line));
                }
                return;
            case "advanced":
                mc.field_71474_y.field_82882_x = argument.equals("on");
                return;
            case "time":
                LOTRTime.setWorldTime(Long.parseLong(argument));
                return;
            case "window":
                mc.func_228018_at_().resize(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
                if (mc.field_71462_r != null) mc.field_71462_r.init(mc, mc.func_228018_at_().func_198107_o(), mc.func_228018_at_().func_198087_p());
                return;
            case "frame":
                MatrixStack ms = new MatrixStack();
                mc.field_71456_v.render(ms);
                if (mc.field_71462_r != null) {
                    mc.field_71462_r.render(ms, (int) (mc.field_71417_B.func_198024_e() * mc.func_228018_at_().func_198107_o() / mc.func_228018_at_().func_198105_m()),
                            (int) (mc.field_71417_B.func_198026_f() * mc.func_228018_at_().func_198087_p() / mc.func_228018_at_().func_198083_n()), 0);
                }
                return;
            case "give":
                String[] give = argument.split(" ", 3);
                mc.field_71439_g.field_71071_by.setItem(Integer.parseInt(give[0]), stack(give[1], give.length > 2 ? give[2] : null));
                return;
            case "select":
                mc.field_71439_g.field_71071_by.selected = Integer.parseInt(argument);
                return;
            case "open":
                if (args[0].equals("inventory")) mc.func_147108_a(new ContainerScreen<>(new PlayerContainer(mc.field_71439_g), new TranslationTextComponent("container.inventory")));
                else if (args[0].equals("pouch")) {
                    PouchContainer pouch = new PouchContainer(mc.field_71439_g.field_71071_by, Integer.parseInt(args[1]));
                    mc.func_147108_a(new ContainerScreen<>(pouch, mc.field_71439_g.field_71071_by.getItem(Integer.parseInt(args[1])).func_200301_q()));
                }
                return;
            case "teleport":
                mc.field_71439_g.x = Double.parseDouble(args[0]);
                mc.field_71439_g.z = Double.parseDouble(args[1]);
                return;
            case "alignment":
                Faction faction = Faction.byName(args[0]);
                faction.setAlignment(Float.parseFloat(args[1]));
                new AlignmentRenderer().renderAlignmentBar(new MatrixStack(), mc, mc.field_71439_g, faction.getAlignment(), false, faction,
                        mc.func_228018_at_().func_198107_o() / 2.0F, 20, true, true, true, true);
                return;
            case "map":
            case "locked":
                if (!(mc.field_71462_r instanceof MiddleEarthMapScreen)) mc.func_147108_a(new MiddleEarthMapScreen());
                MiddleEarthMapScreen map = (MiddleEarthMapScreen) mc.field_71462_r;
                JsonObject json = new JsonParser().parse(argument).getAsJsonObject();
                Waypoint waypoint = waypoint(json);
                if (verb.equals("map")) {
                    new WaypointTooltipRenderer(map).render(new MatrixStack(), waypoint, !json.has("selected") || json.get("selected").getAsBoolean(), 0, 0, 0);
                } else {
                    map.drawCenteredStringNoShadow(new MatrixStack(), mc.field_71466_p, ((MapWaypoint) waypoint).getNotUnlockedMessage(mc.field_71439_g),
                            map.field_230708_k_ / 2, map.field_230709_l_ - 30, 0xFFFFFF);
                }
                return;
            case "screen":
                if (mc.field_71462_r != null) mc.field_71462_r.show();
                return;
            case "esc":
                // Esc here always clears the screen; in the game the open screen decides whether
                // Esc closes it, and with no screen open Esc brings up the pause menu.
                mc.func_147108_a(null);
                return;
            case "mouse":
                GLFW.glfwSetCursorPos(mc.func_228018_at_().func_198092_i(), Double.parseDouble(args[0]), Double.parseDouble(args[1]));
                return;
            default:
                if (mc.field_71462_r == null || !mc.field_71462_r.act(verb, argument)) System.out.println("[client] unknown action " + verb);
        }
    }

    /**
     * A waypoint from JSON: "name", "x", "z", "travels"; a map waypoint's "lore", "faction" and "biomes"
     * (its region), or a custom waypoint's "owner".
     */
    private static Waypoint waypoint(JsonObject json) {
        String name = json.get("name").getAsString();
        int x = json.get("x").getAsInt();
        int z = json.get("z").getAsInt();
        int travels = json.has("travels") ? json.get("travels").getAsInt() : 0;
        if (json.has("owner")) return new AbstractCustomWaypoint(name, json.get("owner").getAsString(), x, z, travels) {};
        List<ResourceLocation> biomes = new ArrayList<>();
        if (json.has("biomes")) json.getAsJsonArray("biomes").forEach(b -> biomes.add(new ResourceLocation(b.getAsString())));
        return new MapWaypoint(new StringTextComponent(name), json.has("lore") ? new StringTextComponent(json.get("lore").getAsString()) : null,
                x, z, travels, json.has("faction") ? Faction.byName(json.get("faction").getAsString()) : null,
                json.has("biomes") ? new WaypointRegion(biomes) : null);
    }

    /** A stack of the item with the given id, with the tag the JSON object gives (numbers, strings, objects, lists). */
    private static ItemStack stack(String id, String json) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
        if (json != null) stack.func_77982_d((CompoundNBT) nbt(new JsonParser().parse(json)));
        return stack;
    }

    private static Object nbt(JsonElement json) {
        if (json.isJsonObject()) {
            CompoundNBT compound = new CompoundNBT();
            json.getAsJsonObject().entrySet().forEach(e -> compound.put(e.getKey(), nbt(e.getValue())));
            return compound;
        }
        if (json.isJsonArray()) {
            ListNBT list = new ListNBT();
            json.getAsJsonArray().forEach(e -> list.add(nbt(e)));
            return list;
        }
        JsonPrimitive value = json.getAsJsonPrimitive();
        if (value.isBoolean()) return value.getAsBoolean() ? 1 : 0;
        if (value.isNumber()) return value.getAsDouble() == Math.rint(value.getAsDouble()) ? (Object) value.getAsInt() : (Object) value.getAsDouble();
        return value.getAsString();
    }

    /** A key by its name ("left.shift" or "key.keyboard.left.shift") or its GLFW code. */
    private static InputMappings.Input key(String name) {
        if (name.matches("-?\\d+")) return InputMappings.Type.KEYSYM.getOrCreate(Integer.parseInt(name));
        return InputMappings.func_197955_a(name.startsWith("key.") ? name : "key.keyboard." + name);
    }
}
