// Stand-in for Minecraft 1.16.5's net.minecraft.client.renderer.IRenderTypeBuffer: draws are printed at
// once, so there is nothing buffered to end.
package net.minecraft.client.renderer;

public interface IRenderTypeBuffer {
    class Impl implements IRenderTypeBuffer {
        /** endBatch */
        public void func_228461_a_() {}
    }
}
