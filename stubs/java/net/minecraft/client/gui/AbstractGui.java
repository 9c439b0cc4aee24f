// Stand-in for Minecraft 1.16.5's net.minecraft.client.gui.AbstractGui: fills and blits are printed with
// their final place after the MatrixStack's transforms.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.Minecraft;

public abstract class AbstractGui {
    /** blit: a w x h part of the bound texture, from (u, v) */
    public static void func_238463_a_(MatrixStack ms, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        System.out.println("[draw] blit " + Minecraft.func_71410_x().func_110434_K().bound() + " uv " + MatrixStack.num(u) + ","
                + MatrixStack.num(v) + " size " + w + "x" + h + " at " + ms.at(x, y) + " tint " + RenderSystem.tint());
    }

    /** fill: a rectangle of one ARGB colour */
    public static void func_238467_a_(MatrixStack ms, int x1, int y1, int x2, int y2, int color) {
        System.out.println("[draw] fill " + ms.at(x1, y1) + " to " + ms.at(x2, y2) + " color " + String.format("%08X", color));
    }
}
