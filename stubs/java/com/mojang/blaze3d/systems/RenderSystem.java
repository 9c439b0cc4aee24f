// Stand-in for Minecraft 1.16.5's com.mojang.blaze3d.systems.RenderSystem: only the colour tint is kept,
// for the blits that are printed; the other state calls have nothing to draw on.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.matrix.MatrixStack;

public class RenderSystem {
    private static float[] color = { 1, 1, 1, 1 };

    public static void color4f(float r, float g, float b, float a) {
        color = new float[] { r, g, b, a };
    }

    /** The tint as "r,g,b" with two decimals, for a printed blit. */
    public static String tint() {
        return MatrixStack.num(color[0]) + "," + MatrixStack.num(color[1]) + "," + MatrixStack.num(color[2]);
    }

    public static void enableTexture() {}
    public static void disableTexture() {}
    public static void enableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableAlphaTest() {}
    public static void disableAlphaTest() {}
    public static void shadeModel(int mode) {}
    public static void disableLighting() {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void glMultiTexCoord2f(int texture, float s, float t) {}
}
