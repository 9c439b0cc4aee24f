/*
 * While Commands.pouchInteractionBypass is set, the pouch slot's item check (func_75214_a) accepts
 * any stack. Otherwise the original check decides.
 */
package com.ralderel.lotrinfo.mixins;

import com.ralderel.lotrinfo.commands.Commands;

import lotr.common.inv.PouchSlot;

import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PouchSlot.class, remap = false)
public class MixinPouchSlot {

    @Inject(method = "func_75214_a", at = @At("HEAD"), cancellable = true)
    public void acceptAnyStackDuringBypass(ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (Commands.pouchInteractionBypass) {
            // Setting the return value cancels the original check; when the bypass is off, no
            // value is set and the original check runs.
            cir.setReturnValue(true);
        }
    }
}
