/*
 * Exposes Container's moveItemStackTo through an interface, so other code can call it by casting
 * any container to this type.
 */
package com.ralderel.lotrinfo.mixins;

import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Container.class)
public interface ContainerInvoker {
    @Invoker("moveItemStackTo")
    boolean invokeMoveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection);
}
