// Stand-in for Forge 36's FML mod loading: finds the @Mod classes and the client's
// @Mod.EventBusSubscriber classes by reading their annotations with ASM (so that no mixin class is
// loaded), constructs the mods, puts the subscribers' static @SubscribeEvent methods on their bus,
// loads or creates each registered config file in the config directory and binds it to its spec,
// saved on every change as Forge does, and fires client setup on the mod bus.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    /** What a class file's annotations say: its @Mod id, and whether and on which bus it subscribes for the client. */
    private static class Scan extends ClassVisitor {
        String className;
        String modId;
        boolean subscriber;
        boolean client = true;
        String bus = "FORGE";

        Scan() {
            super(Opcodes.ASM9);
        }

        @Override
        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
            className = name.replace('/', '.');
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            if (descriptor.equals(MOD)) {
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        modId = (String) value;
                    }
                };
            }
            if (!descriptor.equals(SUBSCRIBER)) return null;
            subscriber = true;
            return new AnnotationVisitor(Opcodes.ASM9) {
                @Override
                public void visitEnum(String name, String desc, String value) {
                    if (name.equals("bus")) bus = value;
                }

                @Override
                public AnnotationVisitor visitArray(String name) {
                    if (name.equals("value")) client = false;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visitEnum(String n, String desc, String value) {
                            if (name.equals("value") && value.equals("CLIENT")) client = true;
                        }
                    };
                }
            };
        }
    }

    public static void loadMods(Path classes, ClassLoader loader) throws Exception {
        List<Scan> scans = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                Scan scan = new Scan();
                new ClassReader(Files.readAllBytes(file)).accept(scan, ClassReader.SKIP_CODE);
                if (scan.modId != null || scan.subscriber) scans.add(scan);
            }
        }
        for (Scan scan : scans) {
            if (scan.modId == null) continue;
            Class.forName(scan.className, true, loader).getConstructor().newInstance();
            System.out.println("[fml] constructed mod " + scan.modId + " (" + scan.className + ")");
            for (Map.Entry<ModConfig.Type, ForgeConfigSpec> config : ModLoadingContext.get().getConfigs().entrySet()) {
                // Every config type is placed in the config directory here; Forge puts a SERVER
                // config in the world's serverconfig folder and loads it when the server starts.
                bindConfig(FMLPaths.CONFIGDIR.get().resolve(config.getKey().fileName(scan.modId)), config.getValue());
            }
            ModLoadingContext.get().getConfigs().clear();
        }
        for (Scan scan : scans) {
            // The modid attribute is not read, and every MOD-bus subscriber joins the single mod
            // bus; Forge gives each mod its own bus and uses modid to pick it.
            if (!scan.subscriber || !scan.client) continue;
            Class<?> subscriber = Class.forName(scan.className, true, loader);
            (scan.bus.equals("MOD") ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
            System.out.println("[fml] " + scan.bus.toLowerCase() + " bus subscriber " + scan.className);
        }
        // Posted once to the single mod bus; Forge posts client setup to each mod's own bus.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
    }

    private static void bindConfig(Path file, ForgeConfigSpec spec) throws IOException {
        Files.createDirectories(file.getParent());
        boolean existed = Files.exists(file);
        CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().autosave().build();
        config.load();
        spec.setConfig(config);
        System.out.println("[fml] " + (existed ? "loaded" : "created") + " config " + file);
    }
}
