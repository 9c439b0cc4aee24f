// Stand-in for Minecraft 1.16.5's com.mojang.blaze3d.matrix.MatrixStack: a stack of translate and
// scale transforms, which the stand-in's draw calls apply to the positions they print.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

public class MatrixStack {
    private final Deque<double[]> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.push(new double[] { 1, 1, 0, 0, 0 });
    }

    /** pushPose */
    public void func_227860_a_() {
        stack.push(stack.peek().clone());
    }

    /** popPose */
    public void func_227865_b_() {
        stack.pop();
    }

    /** translate */
    public void func_227861_a_(double x, double y, double z) {
        double[] m = stack.peek();
        m[2] += m[0] * x;
        m[3] += m[1] * y;
        m[4] += z;
    }

    /** scale */
    public void func_227862_a_(float x, float y, float z) {
        double[] m = stack.peek();
        m[0] *= x;
        m[1] *= y;
    }

    /** The point where a drawing at (x, y) lands, as the stand-in prints it: "x,y". */
    public String at(double x, double y) {
        double[] m = stack.peek();
        return num(m[2] + m[0] * x) + "," + num(m[3] + m[1] * y);
    }

    public static String num(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }
}
