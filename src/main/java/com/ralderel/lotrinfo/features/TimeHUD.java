/*
 * Draws a configurable clock line on the in-game overlay, built from the world time that LOTRTime
 * reports. Each post-render pass of the text overlay converts the tick count into a 12- or 24-hour
 * clock, a running real-time counter, a day or night label and a countdown to the next change,
 * then fills these into the configured format string. The text is then placed by screen percentage
 * and anchor, scaled, and drawn with an optional background and shadow. calculateTicksLeft
 * supplies the countdown and parseHexColor turns the configured background colour into an ARGB
 * int.
 */
package com.ralderel.lotrinfo.features;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.ralderel.lotrinfo.system.Config;

import lotr.common.time.LOTRTime;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lotrinfo", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class TimeHUD {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Only the TEXT element is handled, so the HUD is drawn once per overlay pass rather than
        // once for every element type.
        if (event.getType() != RenderGameOverlayEvent.ElementType.TEXT) return;
        if (!Config.ENABLE_MOD.get() || !Config.ENABLE_TIME_HUD.get()) return;

        Minecraft mc = Minecraft.func_71410_x();
        // Without a player and a world there is no time to show, so nothing is drawn.
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        long totalTicks = LOTRTime.getWorldTime(true);

        long dayLength = 48000;
        // A quarter-day shift moves tick 0 away from midnight: totalTicks 0 gives adjustedTicks
        // 12000, hour 12000/2000 = 6 and minute 0, shown as 6 AM.
        long adjustedTicks = (totalTicks + dayLength / 4) % dayLength;

        long ticksPerHour = dayLength / 24;

        int h24 = (int)(adjustedTicks / ticksPerHour);
        // Hours 0 and 12 both print as 12, so the 12-hour field runs 12, 1, …, 11.
        int h12 = h24 % 12 == 0 ? 12 : h24 % 12;
        int m = (int)((adjustedTicks % ticksPerHour) * 60 / ticksPerHour);
        String ampm = h24 >= 12 ? "PM" : "AM";

        // Both real-time fields come from the unwrapped total, so the minute count keeps growing
        // past one day; 2530 ticks gives 2 minutes and 130*60/1200 = 6 seconds.
        int m_real = (int)(totalTicks / 1200);
        int s_real = (int)(totalTicks % 1200 * 60 / 1200);

        long sunset = 26375; long sunrise = 45625; long currentDayTicks = totalTicks % dayLength;

        // The night window is [sunset, sunrise) within the 48000-tick day, and the inverse key is
        // always its opposite.
        String dayNightKey = (currentDayTicks >= sunset && currentDayTicks < sunrise) ? "lotrinfo.hud.night" : "lotrinfo.hud.day";
        String invDayNightKey = (currentDayTicks >= sunset && currentDayTicks < sunrise) ? "lotrinfo.hud.day" : "lotrinfo.hud.night";

        String dayNightDisplay = new TranslationTextComponent(dayNightKey).getString();
        String invDayNightDisplay = new TranslationTextComponent(invDayNightKey).getString();

        // For currentDayTicks 40000 (night) 5625 ticks remain, shown as 4 minutes and 825*60/1200
        // = 41 seconds.
        long ticksLeft = calculateTicksLeft(currentDayTicks, dayLength, sunset, sunrise);
        int m_left = (int)(ticksLeft / 1200);
        int s_left = (int)(ticksLeft % 1200 * 60 / 1200);

        String format = Config.TIME_HUD_FORMAT.get();
        // "&&" is a literal ampersand, a single "&" becomes a formatting code
        String output = format.replace("&&", "\0").replace("&", "§").replace("\0", "&")
                .replace("%h%", String.valueOf(h12))
                .replace("%h24%", String.format("%02d", h24))
                .replace("%m%", String.format("%02d", m))
                .replace("%a%", ampm)
                .replace("%dn%", dayNightDisplay)
                .replace("%!dn%", invDayNightDisplay)
                .replace("%m_real%", String.valueOf(m_real))
                .replace("%s_real%", String.format("%02d", s_real))
                .replace("%m_left%", String.valueOf(m_left))
                .replace("%s_left%", String.format("%02d", s_left));

        MainWindow window = mc.func_228018_at_();
        float scale = Config.HUD_TEXT_SCALE.get().floatValue() / 100.0f;

        int textWidth = mc.field_71466_p.func_78256_a(output);
        int textHeight = 9;

        // The anchor point is a percentage of the window size; the offsets below shift the scaled
        // text so that this point is its left, centre or right edge and its top, middle or bottom.
        float screenX = (float) (window.func_198107_o() * (Config.HUD_X_PERCENT.get() / 100.0));
        float screenY = (float) (window.func_198087_p() * (Config.HUD_Y_PERCENT.get() / 100.0));

        float xOffset = 0, yOffset = 0;
        Config.HorizontalAnchor hAnchor = Config.HUD_HORIZ_ANCHOR.get();
        if (hAnchor == Config.HorizontalAnchor.CENTER) xOffset = (textWidth * scale) / 2.0f;
        else if (hAnchor == Config.HorizontalAnchor.RIGHT) xOffset = (textWidth * scale);

        Config.VerticalAnchor vAnchor = Config.HUD_VERT_ANCHOR.get();
        if (vAnchor == Config.VerticalAnchor.MIDDLE) yOffset = (textHeight * scale) / 2.0f;
        else if (vAnchor == Config.VerticalAnchor.BOTTOM) yOffset = (textHeight * scale);

        float finalX = screenX - xOffset;
        float finalY = screenY - yOffset;

        MatrixStack matrixStack = event.getMatrixStack();
        // Translate comes before scale, so text drawn at (0,0) lands on the anchor point and grows
        // from there; the pop at the end restores the stack for the rest of the overlay.
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(finalX, finalY, 0.0);
        matrixStack.func_227862_a_(scale, scale, 1.0f);

        if (Config.HUD_BACKGROUND.get()) {
            int bgColor = parseHexColor(Config.HUD_BACKGROUND_COLOR.get());
            // The top byte is alpha, so a six-digit colour such as FF0000 has alpha 0 and no
            // background is drawn; Long parsing keeps eight-digit values above 7FFFFFFF, and the
            // cast keeps their low 32 bits.
            int alpha = (bgColor >> 24) & 0xFF;
            if (alpha > 0) {
                // Coordinates are in scaled local space: 2 units of padding left, top and right,
                // none below.
                AbstractGui.func_238467_a_(matrixStack, -2, -2, textWidth + 2, textHeight, bgColor);
            }
        }

        if (Config.HUD_SHADOW.get()) {
            // The base colour is white; section-sign codes from the format string override it.
            mc.field_71466_p.func_243246_a(matrixStack, new StringTextComponent(output), 0, 0, 0xFFFFFF);
        } else {
            mc.field_71466_p.func_243248_b(matrixStack, new StringTextComponent(output), 0, 0, 0xFFFFFF);
        }

        matrixStack.func_227865_b_();
    }

    // Ticks remaining until the next sunrise (at night) or sunset (by day)
    private static long calculateTicksLeft(long currentTicks, long max, long sunset, long sunrise) {
        if (currentTicks >= sunset && currentTicks < sunrise) return sunrise - currentTicks;
        else if (currentTicks >= sunrise) return (max - currentTicks) + sunset;
        else return sunset - currentTicks;
    }

    /**
     * Any parse failure, such as non-hex text, yields Integer.MIN_VALUE instead of throwing.
     */
    private static int parseHexColor(String hex) {
        try {
            return (int) Long.parseLong(hex.replace("#", ""), 16);
        } catch (Exception e) {
            return Integer.MIN_VALUE;
        }
    }
}
