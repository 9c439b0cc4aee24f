/*
 * Exposes MapTooltipRenderer's font and map screen fields, and its text alpha and colour methods.
 * Cast to this type, a tooltip renderer lets added sections draw with the same font and fading
 * colour as its own.
 */
package com.ralderel.lotrinfo.mixins;

import lotr.client.gui.map.MapTooltipRenderer;
import lotr.client.gui.map.MiddleEarthMapScreen;

import net.minecraft.client.gui.FontRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = MapTooltipRenderer.class, remap = false)
public interface WaypointTooltipRendererAccessor {
    @Accessor("font") FontRenderer getFont();
    @Accessor("mapScreen") MiddleEarthMapScreen getMapScreen();
    @Invoker("getExpandingTextAlpha") float callGetExpandingTextAlpha();
    /**
     * The colour depends on whether the tooltip is highlighted and on the alpha passed in.
     */
    @Invoker("getTextColor") int callGetTextColor(boolean highlighted, float textAlpha);
}
