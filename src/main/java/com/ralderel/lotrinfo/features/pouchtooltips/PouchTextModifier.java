/*
 * Rewrites a pouch's tooltip lines before display. It can remove italics from the name, drops LOTR
 * pouch info lines according to paired hide and invert settings, and inserts a spacer line plus
 * blank lines to reserve room for the grid PouchRenderer draws. The spacer's text is the marker
 * calculateGridY searches for to place that grid.
 */
package com.ralderel.lotrinfo.features.pouchtooltips;

import com.ralderel.lotrinfo.system.Config;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class PouchTextModifier {
    /**
     * calculateGridY compares against this exact text, so any tooltip line with the same text
     * would be taken as the grid marker.
     */
    public static final String SPACER_TEXT = "                                        ";

    public static void modifyTooltip(ItemTooltipEvent event, ResourceLocation res) {
        List<ITextComponent> tooltip = event.getToolTip();
        ItemStack stack = event.getItemStack();

        if (Config.DEITALICIZE_NAMES.get()) {
            // Both the already-built first tooltip line and the stack's display component are
            // changed, so the name shows without italics wherever either is used.
            if (!tooltip.isEmpty())
                deitalicizeComponent(tooltip.get(0));
            deitalicizeComponent(stack.func_200301_q());
        }

        boolean infoActive = PouchState.isPouchActive();

        if (shouldHide(Config.HIDE_PICKED_UP_TEXT.get(), Config.INVERT_HIDE_PICKED_UP.get(), infoActive)) {
            tooltip.removeIf(
                    line -> hasTranslationKey(line, "item.lotr.pouch.picked_up_new_items"));
        }

        if (shouldHide(Config.HIDE_SLOTS_IN_USE.get(), Config.INVERT_HIDE_SLOTS.get(), infoActive)) {
            tooltip.removeIf(line -> hasTranslationKey(line, "item.lotr.pouch.slots"));
        }

        if (shouldHide(Config.HIDE_ITEM_LIST.get(), Config.INVERT_HIDE_ITEM_LIST.get(), infoActive)) {
            // Item list lines are recognised by text alone: ending in " x" plus digits (as in
            // "Arrow x12"), starting with "- ", or containing both "and " and " more...". Any
            // other line matching these patterns is removed as well.
            tooltip.removeIf(line -> {
                String text = line.getString();
                return text.matches(".* x\\d+$") ||
                        text.startsWith("- ") ||
                        (text.contains("and ") && text.contains(" more..."));
            });
        }

        if (shouldHide(Config.HIDE_DYED.get(), Config.INVERT_HIDE_DYED.get(), infoActive)) {
            tooltip.removeIf(line -> hasTranslationKey(line, "item.lotr.pouch.dyed") ||
                    hasTranslationKey(line, "item.lotr.pouch.dyed.faction"));
        }

        // Without the info key under POUCH_KEY_REQUIRED no space is reserved, matching
        // onRenderTooltip, which then draws no grid.
        if (Config.POUCH_KEY_REQUIRED.get() && !infoActive) {
            return;
        }

        // The space goes at the end by default. When the flags report func_194127_a, it goes
        // before the first line containing a colon instead.
        int insertionIndex = tooltip.size();
        if (event.getFlags().func_194127_a()) {
            for (int i = 0; i < tooltip.size(); i++) {
                String s = tooltip.get(i).getString();
                if (s.contains(":") || s.startsWith("NBT:")) {
                    insertionIndex = i;
                    break;
                }
            }
        }

        // Reserve empty tooltip space where the slot grid is drawn
        int rows = PouchState.getRows(res);
        tooltip.add(insertionIndex, new StringTextComponent(SPACER_TEXT));
        // rows * 2 - 1 blank lines follow the spacer, giving rows * 2 lines in all. That is 20
        // pixels per 18-pixel row at 10 per line; for example, 3 rows give the spacer plus 5
        // blanks. A row count of 0 gives -1, so no blanks are added.
        int paddingLines = (rows * 2) - 1;

        for (int i = 0; i < paddingLines; i++) {
            // Inserting every blank at insertionIndex + 1 keeps them directly after the spacer and
            // before any lines that followed it.
            tooltip.add(insertionIndex + 1, new StringTextComponent(""));
        }
    }

    private static void deitalicizeComponent(ITextComponent component) {
        if (component instanceof IFormattableTextComponent) {
            // Only components that implement IFormattableTextComponent can take the new style; any
            // other component is left as it is.
            Style noItalic = component.func_150256_b().func_240722_b_(false);
            ((IFormattableTextComponent) component).func_230530_a_(noItalic);
        }
    }

    /**
     * Searches siblings recursively, so a key nested anywhere inside a composite line still
     * matches.
     */
    private static boolean hasTranslationKey(ITextComponent component, String key) {
        if (component instanceof TranslationTextComponent) {
            if (((TranslationTextComponent) component).func_150268_i().equals(key))
                return true;
        }
        for (ITextComponent sibling : component.func_150253_a()) {
            if (hasTranslationKey(sibling, key))
                return true;
        }
        return false;
    }

    /**
     * The invert setting flips the base setting only while the info key is held. For example, hide
     * on with invert on shows the line while the key is held and hides it otherwise.
     */
    private static boolean shouldHide(boolean baseHideConfig, boolean invertEnabled, boolean active) {
        return ((invertEnabled && active) != baseHideConfig);
    }
}
