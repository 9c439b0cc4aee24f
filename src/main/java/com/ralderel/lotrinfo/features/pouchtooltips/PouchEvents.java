/*
 * Client-side Forge handlers that drive pouch tooltips from three events. The tooltip-text event
 * rewrites the lines through PouchTextModifier, the pre-render event pins a pouch tooltip in place
 * while the freeze key is held, and the post-text event draws the slot grid through PouchRenderer.
 * All three share static state in PouchState. The renderer raises isRenderingInternal and
 * isRenderingInnerItem around its own nested drawing so these handlers skip the events it triggers
 * itself. A stack counts as a pouch when its registry namespace is "lotr" and its path contains
 * "_pouch".
 */
package com.ralderel.lotrinfo.features.pouchtooltips;

import com.ralderel.lotrinfo.system.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lotrinfo", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class PouchEvents {

    @SubscribeEvent
    public static void onTooltipPre(RenderTooltipEvent.Pre event) {

        // Both the global switch and the pouch feature switch must be on; if either is off, the
        // tooltip is left untouched.
        if (!Config.ENABLE_MOD.get() || !Config.ENABLE_POUCH_TOOLTIPS.get()) {
            return;
        }

        // Returns when the tooltip being positioned is the one the renderer draws for an item
        // inside the pouch, so that inner tooltip is not moved to the pouch's frozen coordinates.
        if (PouchState.isRenderingInnerItem) {
            return;
        }

        if (!PouchState.isFreezingActive())
            return;

        Minecraft mc = Minecraft.func_71410_x();
        ItemStack stack = event.getStack();
        ResourceLocation res = stack.func_77973_b().getRegistryName();

        boolean isPouch = res != null && res.func_110624_b().equals("lotr") && res.func_110623_a().contains("_pouch");

        // The freeze point is captured only on the first pass with the key down over a pouch,
        // while wasKeyHeld is still false. Later frames keep that first position and the recorded
        // cursor location, which getFrozenStack uses to put the cursor back after release.
        if (PouchState.isFreezingKeyHeld() && !PouchState.wasKeyHeld && isPouch) {
            PouchState.frozenX = event.getX();
            PouchState.frozenY = event.getY();
            PouchState.frozenStack = stack.func_77946_l();
            PouchState.mouseResetX = mc.field_71417_B.func_198024_e();
            PouchState.mouseResetY = mc.field_71417_B.func_198026_f();
            PouchState.wasKeyHeld = true;
        }

        // Only a pouch that matches the captured frozenStack under func_77989_b is pinned; any
        // other pouch hovered during a freeze keeps its own coordinates.
        boolean isSamePouch = isPouch && !PouchState.frozenStack.func_190926_b()
                && ItemStack.func_77989_b(stack, PouchState.frozenStack);

        if (isSamePouch) {
            // Pin the tooltip to the frozen position by overwriting the event's private coordinates
            try {
                // The reflected fields are looked up once and cached in PouchState. Any reflection
                // failure is swallowed, which leaves the tooltip at its normal position.
                if (PouchState.eventXField == null) {
                    PouchState.eventXField = RenderTooltipEvent.class.getDeclaredField("x");
                    PouchState.eventXField.setAccessible(true);
                    PouchState.eventYField = RenderTooltipEvent.class.getDeclaredField("y");
                    PouchState.eventYField.setAccessible(true);
                }
                PouchState.eventXField.set(event, PouchState.frozenX);
                PouchState.eventYField.set(event, PouchState.frozenY);
            } catch (Exception ignored) {
            }
        }
    }

    @SubscribeEvent
    public static void onPouchTooltip(ItemTooltipEvent event) {
        if (!Config.ENABLE_MOD.get() || !Config.ENABLE_POUCH_TOOLTIPS.get()) {
            return;
        }
        ItemStack stack = event.getItemStack();
        ResourceLocation res = stack.func_77973_b().getRegistryName();
        // Tooltips of anything that fails the pouch test pass through unchanged.
        if (res == null || !res.func_110624_b().equals("lotr") || !res.func_110623_a().contains("_pouch")) {
            return;
        }

        PouchTextModifier.modifyTooltip(event, res);
    }

    @SubscribeEvent
    public static void onRenderTooltip(RenderTooltipEvent.PostText event) {
        // Skips the event while renderGrid is drawing, so the nested tooltip it draws for a
        // hovered item does not start another grid.
        if (PouchState.isRenderingInternal)
            return;
        if (!Config.ENABLE_MOD.get() || !Config.ENABLE_POUCH_TOOLTIPS.get()) {
            return;
        }
        // With POUCH_KEY_REQUIRED on, the grid appears only while the info key is held. This
        // matches the condition under which PouchTextModifier reserves space for it.
        if (Config.POUCH_KEY_REQUIRED.get() && !PouchState.isPouchActive()) {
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

        PouchRenderer.renderGrid(event, res);
    }
}
