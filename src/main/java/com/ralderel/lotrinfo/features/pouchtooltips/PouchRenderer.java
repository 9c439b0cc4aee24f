/*
 * Draws a pouch's contents as an inventory-style slot grid inside the blank space
 * PouchTextModifier reserves in the tooltip. While freezing is active, it also highlights the slot
 * under the cursor and draws a nested tooltip for the item in that slot. renderGrid finds the
 * spacer line to place the grid. renderPouchContents then reads the "Pouch" compound, tints and
 * draws the slot frames, draws each stored item in its slot, and finally adds the highlight and
 * the hover tooltip. Everything is pushed forward in depth so it sits above the tooltip
 * background, and the item renderer's depth field is restored afterwards.
 */
package com.ralderel.lotrinfo.features.pouchtooltips;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.ralderel.lotrinfo.commands.Commands;
import com.ralderel.lotrinfo.system.Config;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.fml.client.gui.GuiUtils;

public class PouchRenderer {
    private static final ResourceLocation INVENTORY_TEXTURE = new ResourceLocation("minecraft",
            "textures/gui/container/inventory.png");

    public static void renderGrid(RenderTooltipEvent.PostText event, ResourceLocation res) {
        ItemStack stack = event.getStack();
        // One pixel left, because each 18-pixel slot frame has a one-pixel border around the
        // 16-pixel item drawn at x + 1.
        int gridX = event.getX() - 1;
        int rows = PouchState.getRows(res);
        int yBase = calculateGridY(event);
        // Extra downward offset by row count: 2, 3 or 4 pixels for 1, 2 or 3 rows. A row count of
        // 0 also falls to 4.
        int rowNudge = (rows == 1 ? 2 : (rows == 2 ? 3 : 4));
        int gridY = yBase + rowNudge;

        // The flag is cleared in finally so an exception while drawing cannot leave
        // onRenderTooltip switched off for good.
        try {
            PouchState.isRenderingInternal = true;
            renderPouchContents(event.getMatrixStack(), stack, gridX, gridY, rows);
        } finally {
            PouchState.isRenderingInternal = false;
        }
    }

    /**
     * Each tooltip line is counted as 10 pixels tall, so a spacer at index 2 gives event y + 20.
     * With no spacer found, the grid starts at the tooltip's top y.
     */
    private static int calculateGridY(RenderTooltipEvent.PostText event) {
        List<? extends ITextProperties> lines = event.getLines();
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).getString().equals(PouchTextModifier.SPACER_TEXT)) {
                return event.getY() + (i * 10);
            }
        }
        return event.getY();
    }

    private static void renderPouchContents(MatrixStack matrixStack, ItemStack pouch, int x, int y, int rows) {
        CompoundNBT tag = pouch.func_77978_p();
        // Without a "Pouch" compound nothing is drawn, and the reserved lines stay blank.
        if (tag == null || !tag.func_74764_b("Pouch"))
            return;

        // When Commands.heldKeyPreventsPouchSlotDraw is set, holding the info key suppresses the
        // grid entirely.
        boolean isDrawingPrevented = Commands.heldKeyPreventsPouchSlotDraw && PouchState.isPouchActive();
        if (isDrawingPrevented) {
            return;
        }

        CompoundNBT pouchTag = tag.func_74775_l("Pouch");
        ListNBT itemsNBT = pouchTag.func_150295_c("Items", 10);
        Minecraft mc = Minecraft.func_71410_x();
        ItemRenderer itemRenderer = mc.func_175599_af();
        // Scales the raw cursor position by the ratio of two window dimensions so it is in the
        // same coordinate space as the slot positions compared below.
        double mouseX = mc.field_71417_B.func_198024_e() * mc.func_228018_at_().func_198107_o()
                / mc.func_228018_at_().func_198105_m();
        double mouseY = mc.field_71417_B.func_198026_f() * mc.func_228018_at_().func_198087_p()
                / mc.func_228018_at_().func_198083_n();

        ItemStack hoveredStack = ItemStack.field_190927_a;
        int highlightX = -1;
        int highlightY = -1;

        RenderSystem.enableTexture();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        float r, g, b;

        // The pouch's own "Color" int is unpacked as 0xRRGGBB into 0–1 floats; for example,
        // 0xFF8000 gives r 1.0, g about 0.5 and b 0.
        if (Config.ENABLE_POUCH_COLORING.get() && pouchTag.func_74764_b("Color")) {
            int colorInt = pouchTag.func_74762_e("Color");
            r = ((colorInt >> 16) & 0xFF) / 255.0f;
            g = ((colorInt >> 8) & 0xFF) / 255.0f;
            b = (colorInt & 0xFF) / 255.0f;
        } else {

            try {
                // The configured string is parsed by Color.decode, so "#808080" gives about 0.5
                // per channel. Any string it rejects falls back to white, which leaves the slot
                // texture untinted.
                Color customColor = Color.decode(Config.DEFAULT_BACKGROUND_COLOR.get());

                r = customColor.getRed() / 255.0f;
                g = customColor.getGreen() / 255.0f;
                b = customColor.getBlue() / 255.0f;
            } catch (Exception e) {

                r = 1.0f;
                g = 1.0f;
                b = 1.0f;
            }
        }
        RenderSystem.color4f(r, g, b, 1.0f);
        matrixStack.func_227860_a_();
        // Translating 500 in depth and giving the item renderer's depth field the same value keeps
        // both the slot frames and the items in front of the tooltip.
        matrixStack.func_227861_a_(0, 0, 500.0D);
        float oldZ = itemRenderer.field_77023_b;
        itemRenderer.field_77023_b = 500.0F;

        mc.func_110434_K().func_110577_a(INVENTORY_TEXTURE);
        // Nine columns at an 18-pixel pitch, each frame copied from the 18x18 region at (7, 83) of
        // the 256x256 inventory texture. For example, row 1, column 2 lands at x + 36, y + 18.
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) {
                int slotX = x + col * 18;
                int slotY = y + row * 18;
                AbstractGui.func_238463_a_(matrixStack, slotX, slotY, 7.0F, 83.0F, 18, 18, 256, 256);
                // Slot frames do not overlap, so at most one slot matches, and only while freezing
                // is active.
                if (PouchState.isFreezingActive() &&
                        mouseX >= slotX && mouseX < slotX + 18 &&
                        mouseY >= slotY && mouseY < slotY + 18) {
                    highlightX = slotX;
                    highlightY = slotY;
                }
            }
        }

        // Resets the tint so the pouch colour does not also colour the items.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);

        for (int i = 0; i < itemsNBT.size(); i++) {
            CompoundNBT itemTag = itemsNBT.func_150305_b(i);
            ItemStack contentStack = ItemStack.func_199557_a(itemTag);
            // Slots fill rows of nine, so slot 13 gives row 1, column 4. Entries whose row is at
            // or past rows are skipped.
            int slot = itemTag.func_74771_c("Slot");
            int sRow = slot / 9;
            int sCol = slot % 9;

            if (sRow < rows) {
                int itemX = x + 1 + sCol * 18;
                int itemY = y + 1 + sRow * 18;

                itemRenderer.func_180450_b(contentStack, itemX, itemY);
                itemRenderer.func_175030_a(mc.field_71466_p, contentStack, itemX, itemY);

                // The item's hover box spans from -1 to +17 around itemX and itemY, which is the
                // same area as its slot frame.
                if (PouchState.isFreezingActive() &&
                        mouseX >= itemX - 1 && mouseX < itemX + 17 &&
                        mouseY >= itemY - 1 && mouseY < itemY + 17) {
                    hoveredStack = contentStack;
                }
            }
        }

        // Draws a half-transparent white square (alpha 0x80) over the inner 16x16 of the hovered
        // slot, 250 further forward than the items.
        if (highlightX != -1) {
            RenderSystem.disableTexture();
            RenderSystem.enableBlend();
            RenderSystem.disableAlphaTest();
            RenderSystem.defaultBlendFunc();
            RenderSystem.shadeModel(7425);

            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(0, 0, 250.0D);
            AbstractGui.func_238467_a_(matrixStack, highlightX + 1, highlightY + 1, highlightX + 17, highlightY + 17,
                    0x80FFFFFF);
            matrixStack.func_227865_b_();

            RenderSystem.shadeModel(7424);
            RenderSystem.enableAlphaTest();
            RenderSystem.enableTexture();
        }

        // Depth state is restored before the nested tooltip so that tooltip uses its own depth
        // offset.
        itemRenderer.field_77023_b = oldZ;
        matrixStack.func_227865_b_();

        // An open screen is required because the nested tooltip is bounded by that screen's width
        // and height.
        if (!hoveredStack.func_190926_b() && mc.field_71462_r != null) {
            // The ADVANCED flag is chosen when mc.field_71474_y.field_82882_x is true, otherwise
            // NORMAL.
            List<ITextComponent> tooltipLines = hoveredStack.func_82840_a(
                    mc.field_71439_g,
                    mc.field_71474_y.field_82882_x ? ITooltipFlag.TooltipFlags.ADVANCED
                            : ITooltipFlag.TooltipFlags.NORMAL);

            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(0, 0, 400.0D);

            mc.func_228019_au_().func_228487_b_().func_228461_a_();
            RenderHelper.func_74518_a();

            RenderSystem.disableLighting();
            RenderSystem.disableDepthTest();
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.glMultiTexCoord2f(33985, 240.0F, 240.0F);
            try {
                // This flag stops onTooltipPre from pinning the nested tooltip to the frozen pouch
                // position. The finally block clears it and re-enables depth testing even if
                // drawing throws.
                PouchState.isRenderingInnerItem = true;

                GuiUtils.drawHoveringText(
                        matrixStack,
                        tooltipLines,
                        (int) mouseX,
                        (int) mouseY,
                        mc.field_71462_r.field_230708_k_,
                        mc.field_71462_r.field_230709_l_,
                        -1,
                        mc.field_71466_p);
            } finally {
                PouchState.isRenderingInnerItem = false;
                RenderSystem.enableDepthTest();
                RenderHelper.func_227783_c_();
            }
            matrixStack.func_227865_b_();
        }
    }
}
