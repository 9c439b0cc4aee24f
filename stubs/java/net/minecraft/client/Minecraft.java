// Stand-in for Minecraft 1.16.5's net.minecraft.client.Minecraft: the client with its player, world,
// window, mouse, font, in-game overlay and current screen.
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderTypeBuffers;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;

public class Minecraft {
    private static Minecraft instance;

    /** player */
    public ClientPlayerEntity field_71439_g;
    /** level */
    public ClientWorld field_71441_e;
    /** gui */
    public final IngameGui field_71456_v;
    /** font */
    public final FontRenderer field_71466_p = new FontRenderer();
    /** mouseHandler */
    public final MouseHelper field_71417_B = new MouseHelper();
    /** screen */
    public Screen field_71462_r;
    /** options */
    public final GameSettings field_71474_y = new GameSettings();
    private final MainWindow window = new MainWindow();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final TextureManager textureManager = new TextureManager();
    private final RenderTypeBuffers renderBuffers = new RenderTypeBuffers();

    public Minecraft() {
        instance = this;
        field_71456_v = new IngameGui(this);
    }

    /** getInstance */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /** getWindow */
    public MainWindow func_228018_at_() {
        return window;
    }

    /** getItemRenderer */
    public ItemRenderer func_175599_af() {
        return itemRenderer;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return textureManager;
    }

    /** renderBuffers */
    public RenderTypeBuffers func_228019_au_() {
        return renderBuffers;
    }

    /** setScreen: the new screen is laid out and shown */
    public void func_147108_a(Screen screen) {
        // The old screen gets no removed() call, and a null screen stays null; the game would open
        // the title screen when there is no world, or the death screen for a dead player.
        field_71462_r = screen;
        if (screen == null) {
            System.out.println("[screen] closed");
            return;
        }
        screen.init(this, window.func_198107_o(), window.func_198087_p());
        screen.show();
    }
}
