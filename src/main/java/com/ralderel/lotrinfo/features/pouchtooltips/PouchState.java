/*
 * Static state shared by the pouch event handlers and renderer, plus helpers that read key state
 * directly and map pouch names to grid rows. When freezing starts, onTooltipPre records the
 * tooltip position, a stack from func_77946_l and the cursor position, then sets wasKeyHeld. Once
 * the key is released, getFrozenStack can move the cursor back and keep returning the frozen stack
 * for up to 10 calls through cleanupFrames. It clears that stack as soon as the cursor is within 2
 * pixels of the reset point or the count runs out. isFreezingActive treats that cleanup period as
 * still frozen.
 */
package com.ralderel.lotrinfo.features.pouchtooltips;

import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.KeybindSetup;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.InputMappings;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.glfw.GLFW;

public class PouchState {
    public static int cleanupFrames = 0;
    public static boolean wasKeyHeld = false;
    public static double mouseResetX = -1;
    public static double mouseResetY = -1;
    public static int frozenX = -1;
    public static int frozenY = -1;
    public static ItemStack frozenStack = ItemStack.field_190927_a;
    public static Field eventXField;
    public static Field eventYField;
    public static boolean isRenderingInternal = false;
    public static boolean isRenderingFrozen = false;
    public static boolean isRenderingInnerItem = false;

    /**
     * Checks the window's key state for whatever key showInfoKey is currently bound to, so a
     * rebinding takes effect immediately.
     */
    public static boolean isPouchActive() {
        Minecraft mc = Minecraft.func_71410_x();
        long handle = mc.func_228018_at_().func_198092_i();
        return InputMappings.func_216506_a(handle, KeybindSetup.showInfoKey.getKey().func_197937_c());
    }

    public static boolean isFreezingKeyHeld() {
        Minecraft mc = Minecraft.func_71410_x();
        long handle = mc.func_228018_at_().func_198092_i();
        return InputMappings.func_216506_a(handle, KeybindSetup.pouchHoverInside.getKey().func_197937_c());
    }

    public static boolean isFreezingActive() {

        return isFreezingKeyHeld() || cleanupFrames > 0;
    }

    public static ItemStack getFrozenStack() {
        // While the freeze key is down, the frozen stack is returned unchanged; the release and
        // cleanup steps run only after release.
        if (!isFreezingKeyHeld()) {

            if (wasKeyHeld) {

                // A mouseResetX of -1 means no cursor position was recorded, so there is nothing
                // to restore.
                if (Config.MOUSE_RESET.get() && mouseResetX != -1) {
                    Minecraft mc = Minecraft.func_71410_x();
                    GLFW.glfwSetCursorPos(mc.func_228018_at_().func_198092_i(), mouseResetX, mouseResetY);

                    // Allows at most 10 further calls for the cursor to settle before the frozen
                    // stack is dropped.
                    cleanupFrames = 10;
                } else {

                    cleanupFrames = 0;
                }

                wasKeyHeld = false;
            }

            if (cleanupFrames > 0) {

                Minecraft mc = Minecraft.func_71410_x();
                double currentX = mc.field_71417_B.func_198024_e();
                double currentY = mc.field_71417_B.func_198026_f();

                // Keep the frozen stack until the cursor has settled at the reset position
                if (Math.abs(currentX - mouseResetX) <= 2.0 && Math.abs(currentY - mouseResetY) <= 2.0) {
                    cleanupFrames = 0;
                } else {

                    cleanupFrames--;
                    return frozenStack;
                }
            }

            // Clears the frozen stack and the reset point together, so the next freeze starts
            // fresh.
            if (cleanupFrames == 0 && !frozenStack.func_190926_b()) {
                frozenStack = ItemStack.field_190927_a;
                mouseResetX = -1;
                mouseResetY = -1;
            }
        }
        return frozenStack;
    }

    /**
     * Checks "small", then "medium", then "large", so a path containing both "small" and "large"
     * gives 1. No match gives 0, and the grid then draws no rows.
     */
    public static int getRows(ResourceLocation res) {
        if (res == null)
            return 0;
        String path = res.func_110623_a();
        if (path.contains("small"))
            return 1;
        if (path.contains("medium"))
            return 2;
        if (path.contains("large"))
            return 3;
        return 0;
    }
}
