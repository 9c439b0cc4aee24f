/*
 * Draws a 9-column grid of a pouch item's stored contents inside that item's tooltip. The
 * ItemTooltipEvent handler removes tooltip lines according to config, then reserves room by
 * inserting a wide spacer line and blank lines. The PostText handler finds the spacer line and
 * draws the slot backgrounds and items from the stack's "Pouch" NBT at that height. While the info
 * key is held, the Pre handler freezes the tooltip's position through reflection so the cursor can
 * move onto the grid, and hovering a content item draws that item's own tooltip. All handlers
 * share static key, freeze and recursion-guard state, and getFrozenStack finishes each key
 * release.
 */
package com.ralderel.lotrinfo.features;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.ralderel.lotrinfo.system.Commands;
import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.KeybindSetup;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.client.util.InputMappings;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.gui.GuiUtils;

import org.lwjgl.glfw.GLFW;

public class PouchTooltips {

    /**
     * Source sheet for slot backgrounds: each slot copies the 18x18 region at (7,83) of this
     * 256x256 texture.
     */
    private static final ResourceLocation INVENTORY_TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/inventory.png");

    /**
     * Forty spaces widen the tooltip so the 162 px grid fits, and calculateGridY finds the grid
     * row by matching this exact text.
     */
    private static final String SPACER_TEXT = "                                        ";

    /**
     * Set on key release so isPouchActive stays true until the next getFrozenStack call clears the
     * frozen state.
     */
    private static boolean needsCleanup = false;
    private static boolean wasKeyHeld = false;
    /**
     * -1 means no cursor position was captured for this key press.
     */
    private static double mouseResetX = -1;
    private static double mouseResetY = -1;

    private static int frozenX = -1;
    private static int frozenY = -1;
    private static ItemStack frozenStack = ItemStack.field_190927_a;

    private static Field eventXField;
    private static Field eventYField;

    /**
     * Guards onRenderTooltip against re-entry while it is drawing the pouch contents.
     */
    private static boolean isRenderingInternal = false;

    /**
     * Read and written only through isRenderingFrozen and setRenderingFrozen below.
     */
    private static boolean isRenderingFrozen = false;

    /**
     * True while a hovered content item's tooltip is drawn, so onTooltipPre leaves that tooltip
     * where it is.
     */
    private static boolean isRenderingInnerItem = false;

    private static boolean isPouchActive() {
        return isPouchKeyHeld() || needsCleanup;
    }

    /**
     * Finishes each key release over two calls: the first call after release optionally moves the
     * cursor back, sets needsCleanup and still returns the frozen copy. The next call clears the
     * copy and the saved cursor position. While the key is held the frozen stack is returned
     * unchanged.
     */
    public static ItemStack getFrozenStack() {
        if (!isPouchKeyHeld()) {
            if (wasKeyHeld) {
                // The -1 check skips the cursor move when no position was captured for this press.
                if (Config.MOUSE_RESET.get() && mouseResetX != -1) {
                    Minecraft mc = Minecraft.func_71410_x();
                    GLFW.glfwSetCursorPos(mc.func_228018_at_().func_198092_i(), mouseResetX, mouseResetY);
                }
                wasKeyHeld = false;
                needsCleanup = true;
                return frozenStack;
            } else if (needsCleanup){
                frozenStack = ItemStack.field_190927_a;
                mouseResetX = -1;
                mouseResetY = -1;
                needsCleanup = false;
            }
        }
        return frozenStack;
    }

    public static int getFrozenX() {
        return frozenX;
    }

    public static int getFrozenY() {
        return frozenY;
    }

    public static boolean isRenderingFrozen() {
        return isRenderingFrozen;
    }

    public static void setRenderingFrozen(boolean val) {
        isRenderingFrozen = val;
    }

    /**
     * Captures the freeze on the first Pre event over a pouch after the key goes down, then moves
     * every matching tooltip back to the captured position.
     */
    @SubscribeEvent
    public static void onTooltipPre(RenderTooltipEvent.Pre event) {
        // If either the entire mod is disabled, or the tooltip feature is disabled, return.
        if (!Config.ENABLE_MOD.get() || !Config.ENABLE_POUCH_TOOLTIPS.get()) {
            return;
        }

        if (isRenderingInnerItem) {
            return; // Do not modify/freeze inner items
        }


        if (!isPouchActive()) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        ItemStack stack = event.getStack();
        ResourceLocation res = stack.func_77973_b().getRegistryName();
        // The same pouch test (namespace "lotr", path containing "_pouch") is repeated in the
        // other two handlers.
        boolean isPouch = res != null && res.func_110624_b().equals("lotr") && res.func_110623_a().contains("_pouch");

        // Only a pouch tooltip sets wasKeyHeld, so a non-pouch tooltip does not use up the capture
        // and the next frame tries again.
        if (isPouchKeyHeld() && !wasKeyHeld) {
            //Freeze tooltip at this moment

            if (isPouch) {
                frozenX = event.getX();
                frozenY = event.getY();
                frozenStack = stack.func_77946_l(); // Clone the stack so it doesn't change
                mouseResetX = mc.field_71417_B.func_198024_e();
                mouseResetY = mc.field_71417_B.func_198026_f();

                wasKeyHeld = true;
            }
        }

        // Only a tooltip whose stack equals the frozen copy is moved, so other tooltips keep
        // following the cursor.
        if (isPouch && !frozenStack.func_190926_b() && ItemStack.func_77989_b(stack, frozenStack)) {
            try {
                // The event's x and y fields are looked up once and cached. Any failure is
                // swallowed, and the tooltip is then drawn at its normal position.
                if (eventXField == null) {
                    eventXField = RenderTooltipEvent.class.getDeclaredField("x");
                    eventXField.setAccessible(true);
                    eventYField = RenderTooltipEvent.class.getDeclaredField("y");
                    eventYField.setAccessible(true);
                }
                eventXField.set(event, frozenX);
                eventYField.set(event, frozenY);
            } catch (Exception ignored) {
            }
        }
    }

    @SubscribeEvent
    public static void onPouchTooltip(ItemTooltipEvent event) {
        // If either the entire mod is disabled, or the tooltip feature is disabled, return.
        if (!Config.ENABLE_MOD.get() || !Config.ENABLE_POUCH_TOOLTIPS.get()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        ResourceLocation res = stack.func_77973_b().getRegistryName();

        if (res == null || !res.func_110624_b().equals("lotr") || !res.func_110623_a().contains("_pouch")) {
            return;
        }

        List<ITextComponent> tooltip = event.getToolTip();

        // Both the first tooltip line and the stack's display-name component are restyled.
        if (Config.DEITALICIZE_NAMES.get()) {
            if (!tooltip.isEmpty()) {
                deitalicizeComponent(tooltip.get(0));
            }
            deitalicizeComponent(stack.func_200301_q());
        }


        // Computed once so every filter below sees the same key state.
        boolean active = isPouchActive();

        // shouldHide(base, invert, active) is base XOR (invert and active). With base and invert
        // both true, the line is hidden until the key is held and shown while it is held.
        if (shouldHide(Config.HIDE_PICKED_UP_TEXT.get(), Config.INVERT_HIDE_PICKED_UP.get(), active)) {
            tooltip.removeIf(line -> line.getString().equalsIgnoreCase("Picked up new items"));
        }

        if (shouldHide(Config.HIDE_SLOTS_IN_USE.get(), Config.INVERT_HIDE_SLOTS.get(), active)) {
            tooltip.removeIf(line -> line.getString().contains(" slots in use"));
        }

        if (shouldHide(Config.HIDE_ITEM_LIST.get(), Config.INVERT_HIDE_ITEM_LIST.get(), active)) {
            // Matches the contents summary by its text shapes: "N x item" entries, "- " bullets
            // and the "and … more..." tail.
            tooltip.removeIf(line -> {
                String text = line.getString();
                return text.contains(" x") || text.startsWith("- ") || (text.contains("and ") && text.contains(" more..."));
            });
        }

        if (shouldHide(Config.HIDE_DYED.get(), Config.INVERT_HIDE_DYED.get(), active)) {
            tooltip.removeIf(line -> {
                String text = line.getString().toLowerCase();
                return text.equals("dyed") || text.contains("dyed in the colors of") || text.contains("dyed in the colours of");
            });
        }

        // Line filtering always runs, but the grid space is added only when the key is held or no
        // key is required.
        if (Config.POUCH_KEY_REQUIRED.get() && !active) {
            return;
        }

        int insertionIndex = tooltip.size();
        // With advanced tooltips, the grid goes above the first line containing ":", such as the
        // appended id or NBT lines. Otherwise it goes at the end.
        if (event.getFlags().func_194127_a()) {
            for (int i = 0; i < tooltip.size(); i++) {
                String s = tooltip.get(i).getString();
                if (s.contains(":") || s.startsWith("NBT:")) {
                    insertionIndex = i;
                    break;
                }
            }
        }

        int rows = getRows(res);

        tooltip.add(insertionIndex, new StringTextComponent(SPACER_TEXT));

        // Tooltip lines are 10 px and slot rows are 18 px, so the spacer plus these blanks give
        // rows*2 lines. For example, a large pouch gets 6 lines, which is 60 px for a 54 px grid.
        // Unknown sizes give 0 rows and no blanks.
        int paddingLines = (rows * 2) - 1;
        for (int i = 0; i < paddingLines; i++) {
            // Inserting each blank at insertionIndex+1 keeps the spacer above all of them.
            tooltip.add(insertionIndex + 1, new StringTextComponent(""));
        }
    }

    @SubscribeEvent
    public static void onRenderTooltip(RenderTooltipEvent.PostText event) {
        // Skips the PostText events fired while the pouch contents themselves are being drawn.
        if (isRenderingInternal) return;

        // If either the entire mod is disabled, or the tooltip feature is disabled, return.
        if (!Config.ENABLE_MOD.get() || !Config.ENABLE_POUCH_TOOLTIPS.get()) {
            return;
        }

        if (Config.POUCH_KEY_REQUIRED.get() && !isPouchActive()) {
            return;
        }

        ItemStack stack = event.getStack();
        if (stack.func_190926_b()) {
            return;
        }

        ResourceLocation res = stack.func_77973_b().getRegistryName();
        if (res == null || !res.func_110624_b().equals("lotr") || !res.func_110623_a().contains("_pouch")) {
            return;
        }


        // The -1 lines the slot borders up with the tooltip's left edge.
        int gridX = event.getX() - 1;

        int rows = getRows(res); //Get amount of rows/slots the pouch has

        int yBase = calculateGridY(event);

        // A small downward offset that grows with the row count, giving 2, 3 or 4 px for 1, 2 or 3
        // rows.
        int rowNudge = (rows == 1) ? 2 : (rows == 2) ? 3 : 4;

        int gridY = yBase + rowNudge;

        try {
            isRenderingInternal = true;
            renderPouchContents(event.getMatrixStack(), stack, gridX, gridY);
        } finally {
            isRenderingInternal = false;
        }
    }

    private static boolean isPouchKeyHeld() {
        Minecraft mc = Minecraft.func_71410_x();

        long handle = mc.func_228018_at_().func_198092_i();

        int keyCode = KeybindSetup.showInfoKey.getKey().func_197937_c();

        return InputMappings.func_216506_a(handle, keyCode);
    }


    /**
     * Uses the same 10 px line height as the padding. If the spacer line is not found, the grid
     * falls back to the tooltip's top y.
     */
    private static int calculateGridY(RenderTooltipEvent.PostText event) {
        List<? extends ITextProperties> lines = event.getLines();
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).getString().equals(SPACER_TEXT)) {
                return event.getY() + (i * 10);
            }
        }
        return event.getY();
    }

    /**
     * Draws the grid over the tooltip text and notes which content item lies under the cursor. If
     * one does, it then draws that item's own tooltip.
     */
    private static void renderPouchContents(MatrixStack matrixStack, ItemStack pouch, int x, int y) {
        CompoundNBT tag = pouch.func_77978_p();
        if (tag == null || !tag.func_74764_b("Pouch")) return;

        CompoundNBT pouchTag = tag.func_74775_l("Pouch");
        // Type 10 selects compound entries, one per stored item.
        ListNBT items = pouchTag.func_150295_c("Items", 10);

        ResourceLocation res = pouch.func_77973_b().getRegistryName();
        int rows = getRows(res);

        Minecraft mc = Minecraft.func_71410_x();
        ItemRenderer itemRenderer = mc.func_175599_af();

        // Converts the raw window cursor position into GUI coordinates using the ratio of the
        // window's scaled size to its full size.
        double mouseX = mc.field_71417_B.func_198024_e() * mc.func_228018_at_().func_198107_o() / mc.func_228018_at_().func_198105_m();
        double mouseY = mc.field_71417_B.func_198026_f() * mc.func_228018_at_().func_198087_p() / mc.func_228018_at_().func_198083_n();
        ItemStack hoveredStack = ItemStack.field_190927_a;

        // GUI backdrop drawing
        RenderSystem.enableTexture();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        float r, g, b;

        // The NBT color is packed as 0xRRGGBB. For example, 0x804020 gives r=128/255, g=64/255 and
        // b=32/255, which tints the slot texture.
        if (Config.ENABLE_POUCH_COLORING.get() && pouchTag.func_74764_b("Color")) {
            int colorInt = pouchTag.func_74762_e("Color");

            r = ((colorInt >> 16) & 0xFF) / 255.0F;
            g = ((colorInt >> 8) & 0xFF) / 255.0F;
            b = (colorInt & 0xFF) / 255.0F;
        } else {
            try {
                // Color.decode parses the configured hex string. If parsing fails, the catch below
                // falls back to an untinted white backdrop.
                Color customColor = Color.decode(Config.DEFAULT_BACKGROUND_COLOR.get());
                r = customColor.getRed() / 255.0F;
                g = customColor.getGreen() / 255.0F;
                b = customColor.getBlue() / 255.0F;
            } catch (Exception e) {
                r = 1.0F; // Fallback to white if hex numbers are invalid
                g = 1.0F;
                b = 1.0F;
            }
        }

        RenderSystem.color4f(r, g, b, 1.0F);


        matrixStack.func_227860_a_();

        // Translates to z 500, and the item renderer's z level is raised to match, so the slots
        // and items draw above the tooltip background. The old z is restored after the loop.
        matrixStack.func_227861_a_(0.0, 0.0, 500.0);

        float oldZ = itemRenderer.field_77023_b;
        itemRenderer.field_77023_b = 500.0F;

        mc.func_110434_K().func_110577_a(INVENTORY_TEXTURE);

        // Slot backgrounds are skipped while the pouch is active, but only when the Commands flag
        // asks for it.
        if (!Commands.heldKeyPreventsPouchSlotDraw || !isPouchActive()) {
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < 9; col++) {
                    AbstractGui.func_238463_a_(matrixStack, x + col * 18, y + row * 18, 7, 83, 18, 18, 256, 256);
                }
            }
        }

        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F); // Reset color for items

        for (int i = 0; i < items.size(); i++) {
            CompoundNBT itemTag = items.func_150305_b(i);
            ItemStack contentStack = ItemStack.func_199557_a(itemTag);
            // The slot byte maps row-major onto the grid, so slot 13 gives row 1, column 4. Slots
            // beyond the pouch's row count are not drawn.
            int slot = itemTag.func_74771_c("Slot");
            int sRow = slot / 9;
            int sCol = slot % 9;

            if (sRow < rows) {
                // A +1 offset places the 16 px item inside the 18 px slot border.
                int itemX = x + 1 + sCol * 18;
                int itemY = y + 1 + sRow * 18;

                // Render the item and its count overlay
                itemRenderer.func_180450_b(contentStack, itemX, itemY);
                itemRenderer.func_175030_a(mc.field_71466_p, contentStack, itemX, itemY);
                // Hovering is tracked only while the pouch is active. The hit test is the item's
                // 18x18 cell in GUI coordinates.
                if (isPouchActive()) {
                    if (mouseX >= itemX && mouseX < itemX + 18 && mouseY >= itemY && mouseY < itemY + 18) {
                        hoveredStack = contentStack;
                    }
                }
            }
        }

        itemRenderer.field_77023_b = oldZ;

        matrixStack.func_227865_b_();

        // The open screen supplies the width and height needed for tooltip placement, so without a
        // screen no inner tooltip is drawn.
        if (!hoveredStack.func_190926_b() && mc.field_71462_r != null) {
            List<ITextComponent> tooltipLines = hoveredStack.func_82840_a(mc.field_71439_g, mc.field_71474_y.field_82882_x ? ITooltipFlag.TooltipFlags.ADVANCED : ITooltipFlag.TooltipFlags.NORMAL);

            //Setup & Execute Tooltip rendering
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(0.0D, 0.0D, 400.0D);

            mc.func_228019_au_().func_228487_b_().func_228461_a_();
            RenderHelper.func_74518_a();
            RenderSystem.disableLighting();
            RenderSystem.disableDepthTest();
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.glMultiTexCoord2f(33985, 240.0F, 240.0F);

            try {
                // The flag stops onTooltipPre from freezing this inner tooltip. The finally block
                // restores the depth test and item lighting even if drawing throws.
                isRenderingInnerItem = true;
                GuiUtils.drawHoveringText(matrixStack, tooltipLines, (int) mouseX, (int) mouseY, mc.field_71462_r.field_230708_k_, mc.field_71462_r.field_230709_l_, -1, mc.field_71466_p);
            } finally {
                isRenderingInnerItem = false;

                RenderSystem.enableDepthTest();
                RenderHelper.func_227783_c_();

            }

            matrixStack.func_227865_b_();
        }
    }

    /**
     * Only formattable components can take a new style; any other component is left unchanged.
     */
    private static void deitalicizeComponent(ITextComponent component) {
        if (component instanceof IFormattableTextComponent) {
            Style noItalic = component.func_150256_b().func_240722_b_(false);
            ((IFormattableTextComponent) component).func_230530_a_(noItalic);
        }
    }

    private static boolean shouldHide(boolean baseHideConfig, boolean invertEnabled, boolean active) {
        return (invertEnabled && active) != baseHideConfig;
    }

    /**
     * The size is read from the first of "small", "medium" or "large" found in the registry path.
     * A null name or no match gives 0 rows.
     */
    private static int getRows(ResourceLocation res) {
        if (res == null)
            return 0;

        String path = res.func_110623_a();
        if (path.contains("small")) {
            return 1;
        }
        if (path.contains("medium")) {
            return 2;
        }
        if (path.contains("large")) {
            return 3;
        }
        return 0;
    }
}
