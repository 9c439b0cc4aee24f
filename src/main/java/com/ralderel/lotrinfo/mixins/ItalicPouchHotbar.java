/*
 * Removes the italic style from the item name shown above the hotbar when the item is a lotr pouch
 * and DEITALICIZE_NAMES is on. Two redirects in renderSelectedItemName share one field. The
 * isEmpty redirect records the displayed stack, and the withStyle redirect then reads it. This
 * depends on isEmpty being called on the stack before withStyle in that method.
 */
package com.ralderel.lotrinfo.mixins;

import com.ralderel.lotrinfo.system.Config;

import net.minecraft.client.gui.IngameGui;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.TextFormatting;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(IngameGui.class)
public abstract class ItalicPouchHotbar {

    /**
     * Holds the last stack passed to isEmpty. It is not cleared, so it keeps its value between
     * frames until the next isEmpty call replaces it.
     */
    @Unique private ItemStack lotrinfo$capturedItem;

    @Unique
    @Redirect(method = "renderSelectedItemName", at = @At(value = "INVOKE", target = "Lnet/minecraft/item/ItemStack;isEmpty()Z"))
    private boolean lotrinfo$captureDisplayedItem(ItemStack stack) {
        this.lotrinfo$capturedItem = stack;
        // Returns the real emptiness result, so vanilla's control flow is unchanged by the
        // capture.
        return stack.func_190926_b();
    }

    @Redirect(
            method = {"renderSelectedItemName"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/util/text/IFormattableTextComponent;withStyle(Lnet/minecraft/util/text/TextFormatting;)Lnet/minecraft/util/text/IFormattableTextComponent;")
    )
    private IFormattableTextComponent handleItalicStyles(IFormattableTextComponent component, TextFormatting formatting) {
        if (formatting == TextFormatting.ITALIC && Config.DEITALICIZE_NAMES.get()) {
            if (lotrinfo$capturedItem != null && !lotrinfo$capturedItem.func_190926_b()) {
                ResourceLocation res = lotrinfo$capturedItem.func_77973_b().getRegistryName();

                // Matches only items in the "lotr" namespace whose registry path contains
                // "_pouch"; a stack with no registry name falls through to normal styling.
                if (res != null && "lotr".equals(res.func_110624_b()) && res.func_110623_a().contains("_pouch")) {
                    // Returning the component without applying ITALIC drops the italic style for
                    // pouches only.
                    return component;
                }
            }
        }
        // Every other style, and ITALIC for non-pouches or with the option off, is applied as the
        // original call would.
        return component.func_240699_a_(formatting);
    }
}
