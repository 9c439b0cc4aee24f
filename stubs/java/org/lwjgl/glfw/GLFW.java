// Stand-in for LWJGL's org.lwjgl.glfw.GLFW: the stand-in game has no native window, so setting the
// cursor calls the window's cursor callback straight away.
package org.lwjgl.glfw;

import java.util.function.BiConsumer;

public class GLFW {
    /** The window's cursor position callback; the game's mouse handler sets it. */
    public static BiConsumer<Double, Double> cursorPosCallback = (x, y) -> {};

    public static void glfwSetCursorPos(long window, double xpos, double ypos) {
        cursorPosCallback.accept(xpos, ypos);
    }
}
