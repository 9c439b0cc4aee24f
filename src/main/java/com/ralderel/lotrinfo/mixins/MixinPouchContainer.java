/*
 * While Commands.pouchInteractionBypass is set, this lifts the pouch container's special handling
 * of the slot that holds the open pouch during slot clicks (func_184996_a). Shift-click merges
 * (func_82846_b) are sent to the container's moveItemStackTo through ContainerInvoker.
 */
package com.ralderel.lotrinfo.mixins;

import com.ralderel.lotrinfo.commands.Commands;

import lotr.common.inv.PouchContainer;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = PouchContainer.class, remap = false)
public class MixinPouchContainer {

    @Shadow private int playerInvSlot;

    @Redirect(method = "func_184996_a",
            at = @At(value = "INVOKE", target = "Llotr/common/inv/PouchContainer;isCurrentPouchSlot(Lnet/minecraft/inventory/container/Container;ILnet/minecraft/entity/player/PlayerEntity;I)Z"))
    private boolean redirectIsPouchSlot(Container container, int slotId, PlayerEntity player, int invSlot) {
        // With the bypass on, no slot counts as the current pouch slot, so the click logic guarded
        // by this check does not apply.
        if (Commands.pouchInteractionBypass) {
            return false;
        }
        return PouchContainer.isCurrentPouchSlot(container, slotId, player, invSlot);
    }

    @Redirect(method = "func_184996_a",
            at = @At(value = "FIELD", target = "Llotr/common/inv/PouchContainer;playerInvSlot:I"))
    private int redirectPlayerInvSlot(PouchContainer instance) {
        if (Commands.pouchInteractionBypass) {
            // Any comparison in the click method against playerInvSlot then sees -999 instead of
            // the stored slot index.
            return -999;
        }
        return playerInvSlot;
    }

    @Redirect(method = "func_82846_b",
            at = @At(value = "INVOKE", target = "Llotr/common/inv/PouchContainer;func_75135_a(Lnet/minecraft/item/ItemStack;IIZ)Z"))
    private boolean redirectMergeItemStack(PouchContainer instance, ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        // Forwards the same stack, range and direction to moveItemStackTo on this container,
        // reached by casting it to the invoker interface.
        return ((ContainerInvoker) instance).invokeMoveItemStackTo(stack, startIndex, endIndex, reverseDirection);
    }
}
