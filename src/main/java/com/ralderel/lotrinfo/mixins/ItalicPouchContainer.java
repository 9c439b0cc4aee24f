/*
 * Makes the container screen draw a frozen item tooltip from PouchState, at its stored
 * coordinates, in place of the normal hover tooltip. It does this at the head of renderTooltip and
 * then cancels that method. A shared flag marks when the frozen tooltip is being drawn, so this
 * hook does nothing on a nested call.
 */
package com.ralderel.lotrinfo.mixins;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.ralderel.lotrinfo.features.pouchtooltips.PouchState;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.StringTextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ContainerScreen.class)
public abstract class ItalicPouchContainer extends Screen {

    /**
     * Exists only to satisfy Screen's constructor; the mixin class itself is never instantiated.
     */
    protected ItalicPouchContainer() {
        super(new StringTextComponent(""));
    }

    @Inject(method = "renderTooltip(Lcom/mojang/blaze3d/matrix/MatrixStack;II)V", at = @At("HEAD"), cancellable = true)
    private void keepFrozenTooltipAlive(MatrixStack matrixStack, int pRenderX, int pRenderY, CallbackInfo ci) {
        if (PouchState.isRenderingFrozen) return;

        ItemStack frozen = PouchState.getFrozenStack();
        if (frozen != null && !frozen.func_190926_b()) {
            // Raising the flag before drawing makes any nested call into this hook return at once,
            // and clearing it afterwards re-arms the hook for the next frame.
            PouchState.isRenderingFrozen = true;

            this.func_230457_a_(matrixStack, frozen, PouchState.frozenX, PouchState.frozenY);

            PouchState.isRenderingFrozen = false;

            // Cancelling skips the normal hover tooltip, so only the frozen one shows while a
            // frozen stack is set.
            ci.cancel();
        }
    }
}
