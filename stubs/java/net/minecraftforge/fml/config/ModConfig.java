// Stand-in for Forge 36's net.minecraftforge.fml.config.ModConfig.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        /** The file name Forge gives a mod's config of this type. */
        public String fileName(String modId) {
            return modId + "-" + name().toLowerCase() + ".toml";
        }
    }
}
