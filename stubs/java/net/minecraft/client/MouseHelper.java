// Stand-in for Minecraft 1.16.5's net.minecraft.client.MouseHelper: the cursor in window pixels, moved by
// the window's cursor callback.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class MouseHelper {
    private double xpos;
    private double ypos;

    public MouseHelper() {
        GLFW.cursorPosCallback = this::onMove;
    }

    private void onMove(double x, double y) {
        xpos = x;
        ypos = y;
        System.out.println("[mouse] cursor at " + x + "," + y);
    }

    /** xpos */
    public double func_198024_e() {
        return xpos;
    }

    /** ypos */
    public double func_198026_f() {
        return ypos;
    }
}
