// Stand-in for Minecraft 1.16.5's net.minecraft.client.renderer.texture.TextureManager: remembers the
// bound texture, which printed blits name.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation bound;

    /** bind */
    public void func_110577_a(ResourceLocation texture) {
        bound = texture;
    }

    public ResourceLocation bound() {
        return bound;
    }
}
