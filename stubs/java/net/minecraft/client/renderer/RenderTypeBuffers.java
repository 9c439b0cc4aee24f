// Stand-in for Minecraft 1.16.5's net.minecraft.client.renderer.RenderTypeBuffers.
package net.minecraft.client.renderer;

/**
 * The game's class also holds crumbling and outline buffers.
 */
public class RenderTypeBuffers {
    private final IRenderTypeBuffer.Impl bufferSource = new IRenderTypeBuffer.Impl();

    /** bufferSource */
    public IRenderTypeBuffer.Impl func_228487_b_() {
        return bufferSource;
    }
}
