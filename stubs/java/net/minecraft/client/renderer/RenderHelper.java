// Stand-in for Minecraft 1.16.5's net.minecraft.client.renderer.RenderHelper: lighting, nothing to print.
package net.minecraft.client.renderer;

public class RenderHelper {
    /** turnOff */
    public static void func_74518_a() {}

    /** setupFor3DItems */
    public static void func_227783_c_() {}
}
