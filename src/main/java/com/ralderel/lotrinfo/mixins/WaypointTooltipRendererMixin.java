/*
 * Rebuilds the waypoint tooltip's section list inside render, just before render calls
 * calculateSectionsTotalHeight a second time, so the measured height and drawing include the extra
 * waypoint info. It keeps the first (title) section and takes ordered lines from
 * WaypointInfo.getSortedLines. Runs of small unwrapped lines become one scaled section; other
 * lines become wrapped or single-line sections. Ownership and travel count are then re-added.
 * Every section goes through addRawSection, which builds the renderer's private section type by
 * reflection. The sections list belongs to the renderer and is cleared and refilled on each frame
 * that qualifies.
 */
package com.ralderel.lotrinfo.mixins;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.ralderel.lotrinfo.features.WaypointInfo;
import com.ralderel.lotrinfo.system.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import lotr.client.gui.map.WaypointTooltipRenderer;
import lotr.common.world.map.AbstractCustomWaypoint;
import lotr.common.world.map.Waypoint;

import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(value = WaypointTooltipRenderer.class, remap = false)
public abstract class WaypointTooltipRendererMixin {

    /**
     * The section type is private, so the list is typed with Object elements.
     */
    @Shadow private List<Object> sections;

    /**
     * Each parameter after ci must match render's locals in order; with CAPTURE_FAILSOFT a
     * mismatch makes Mixin skip this handler instead of failing.
     */
    @Inject(
            method = "render",
            at = @At(value = "INVOKE", target = "Llotr/client/gui/map/WaypointTooltipRenderer;calculateSectionsTotalHeight()I", ordinal = 1),
            locals = LocalCapture.CAPTURE_FAILSOFT
    )
    private void onRenderRebuildSections(
            MatrixStack matStack, Waypoint waypoint, boolean selected, int mouseX, int mouseY, float tick, CallbackInfo ci,
            float expandProgress, float textAlpha, ITextComponent name, ITextComponent coords, ITextComponent distanceText,
            ITextComponent loreText, ITextComponent ownershipText, ITextComponent numTravelsText, float guiScale,
            float loreScale, float loreScaleRel, float loreScaleRelInv, int loreFontHeight, double[] pos, int rectX,
            int rectY, int border, int fontHeight, int innerRectWidth, int innerRectWidthCompletelyExpanded, int rectWidth
    ) {
        // Custom waypoints, unselected or fully transparent tooltips, and a disabled feature keep
        // the sections the original code built.
        if (waypoint instanceof AbstractCustomWaypoint || !selected || textAlpha <= 0 || !Config.ENABLE_WAYPOINT_INFO.get()) return;

        WaypointTooltipRendererAccessor accessor = (WaypointTooltipRendererAccessor) (Object) this;

        // The first section is treated as the title and is re-added after the list is cleared; on
        // an empty list nothing is re-added.
        Object titleSection = !this.sections.isEmpty() ? this.sections.get(0) : null;
        this.sections.clear();
        if (titleSection != null) this.sections.add(titleSection);

        // The width is converted into the lore scale's own units and truncated; for example, 100
        // with loreScaleRelInv 1.25 gives 125.
        int infoMaxWidth = (int)(innerRectWidthCompletelyExpanded * loreScaleRelInv);
        List<WaypointInfo.OrderedLine> lines = WaypointInfo.getSortedLines(waypoint, coords, distanceText, loreText, infoMaxWidth);

        List<ITextComponent> smallGroup = new ArrayList<>();
        boolean groupHasOffset = false;

        for (WaypointInfo.OrderedLine line : lines) {
            if (line.isSmall && !line.needsWrapping) {
                // The group takes its top offset from its first line only; offsets on later lines
                // in the same run are ignored.
                if (smallGroup.isEmpty()) groupHasOffset = line.hasOffset;
                smallGroup.add(line.text);
            } else {
                if (!smallGroup.isEmpty()) {
                    // A copy is passed because the section's lambda keeps the list it is given,
                    // and smallGroup is cleared and reused right after.
                    addSmallGroupSection(accessor, matStack, new ArrayList<>(smallGroup), loreFontHeight, loreScaleRel, loreScaleRelInv, groupHasOffset ? border : 0);
                    smallGroup.clear();
                }

                // An offset line gets one border of space above its text.
                int topPadding = line.hasOffset ? border : 0;
                if (line.needsWrapping) {
                    List<IReorderingProcessor> wrapped = accessor.getFont().func_238425_b_(line.text, infoMaxWidth);
                    // The height is the wrapped line count times the lore font height plus the
                    // padding; for example, 3 lines at 9 with a border of 4 give 31.
                    addWrappedSection(accessor, matStack, wrapped, wrapped.size() * loreFontHeight + topPadding, loreScaleRel, loreScaleRelInv, loreFontHeight, topPadding);
                } else {
                    // Basic sections use the full font height, not the lore height, and are drawn
                    // unscaled.
                    addBasicSection(accessor, matStack, line.text, fontHeight + topPadding, topPadding);
                }
            }
        }
        if (!smallGroup.isEmpty()) {
            // The trailing group is passed without a copy, since smallGroup is not touched again.
            addSmallGroupSection(accessor, matStack, smallGroup, loreFontHeight, loreScaleRel, loreScaleRelInv, groupHasOffset ? border : 0);
        }

        if (ownershipText != null) {
            List<IReorderingProcessor> wrap = accessor.getFont().func_238425_b_(ownershipText, infoMaxWidth);
            // The border is added to the height while the top padding is 0, so the extra space
            // falls below the ownership text.
            addWrappedSection(accessor, matStack, wrap, wrap.size() * loreFontHeight + border, loreScaleRel, loreScaleRelInv, loreFontHeight, 0);
        }

        if (numTravelsText != null) {
            // The travel count is re-added as an unpadded basic section.
            addBasicSection(accessor, matStack, numTravelsText, fontHeight, 0);
        }
    }

    @Unique
    private void addBasicSection(WaypointTooltipRendererAccessor acc, MatrixStack ms, ITextComponent text, int height, int topPadding) {
        // The colour is looked up on every draw, so the text follows the tooltip's expanding alpha
        // and highlight state.
        addRawSection(height, (midX, y, high) -> acc.getMapScreen().drawCenteredStringNoShadow(ms, acc.getFont(), text, midX, y + topPadding, acc.callGetTextColor(high, acc.callGetExpandingTextAlpha())));
    }

    @Unique
    private void addSmallGroupSection(WaypointTooltipRendererAccessor acc, MatrixStack ms, List<ITextComponent> group, int fontHeight, float scale, float inverseScale, int topPadding) {
        addRawSection(group.size() * fontHeight + topPadding, (midX, y, high) -> {
            // The push and pop keep the scale from leaking into later sections. Coordinates are
            // multiplied by inverseScale so they land back at screen positions; for example, at
            // scale 0.8 (inverse 1.25) a midX of 100 becomes 125, which draws at 100.
            ms.func_227860_a_();
            ms.func_227862_a_(scale, scale, 1.0F);
            int currentY = y + topPadding;
            for (ITextComponent line : group) {
                acc.getMapScreen().drawCenteredStringNoShadow(ms, acc.getFont(), line, (int) (midX * inverseScale), (int) (currentY * inverseScale), acc.callGetTextColor(high, acc.callGetExpandingTextAlpha()));
                // currentY advances in screen units, so each line is one fontHeight apart on
                // screen, matching the height reserved above.
                currentY += fontHeight;
            }
            ms.func_227865_b_();
        });
    }

    @Unique
    private void addWrappedSection(WaypointTooltipRendererAccessor acc, MatrixStack ms, List<IReorderingProcessor> lines, int height, float scale, float inverseScale, int fontHeight, int topPadding) {
        addRawSection(height, (midX, y, high) -> {
            // Same scaled drawing as the small group, but with already wrapped lines, whose height
            // the caller passes in.
            int currentY = y + topPadding;
            ms.func_227860_a_();
            ms.func_227862_a_(scale, scale, 1.0F);
            for (IReorderingProcessor line : lines) {
                acc.getMapScreen().drawCenteredStringNoShadow(ms, acc.getFont(), line, (int) (midX * inverseScale), (int) (currentY * inverseScale), acc.callGetTextColor(high, acc.callGetExpandingTextAlpha()));
                currentY += fontHeight;
            }
            ms.func_227865_b_();
        });
    }

    @Unique
    private interface SectionRendererInternal {
        void render(int midX, int y, boolean selected);
    }

    // The tooltip section types are private, so a section is built reflectively with a proxied renderer.
    @Unique
    private void addRawSection(int height, SectionRendererInternal renderer) {
        try {
            // Nested classes are named with the dollar-sign binary form for Class.forName.
            Class<?> sectionClass = Class.forName("lotr.client.gui.map.WaypointTooltipRenderer$TooltipSection");
            Class<?> interfaceClass = Class.forName("lotr.client.gui.map.WaypointTooltipRenderer$SectionRenderer");

            // The proxy uses the interface's own class loader, so it implements the same
            // SectionRenderer type the section constructor expects.
            Object proxy = Proxy.newProxyInstance(
                    interfaceClass.getClassLoader(),
                    new Class[]{interfaceClass},
                    (proxyObj, method, args) -> {
                        // Only render calls are forwarded; any other method on the proxy returns
                        // null.
                        if (method.getName().equals("render")) {
                            renderer.render((Integer)args[0], (Integer)args[1], (Boolean)args[2]);
                        }
                        return null;
                    }
            );

            Constructor<?> constr = sectionClass.getDeclaredConstructor(int.class, interfaceClass);
            // The section constructor takes a height and a SectionRenderer and is not public, so
            // access is opened before calling it.
            constr.setAccessible(true);
            sections.add(constr.newInstance(height, proxy));
        } catch (Exception e) {
        }
    }
}
