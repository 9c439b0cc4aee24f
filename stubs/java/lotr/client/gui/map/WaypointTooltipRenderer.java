// Stand-in for the lotr host mod's lotr.client.gui.map.WaypointTooltipRenderer: a waypoint's tooltip on
// the map, a box of sections (name; when selected, coordinates, distance, the description in smaller
// text, who made it, how often it was travelled to) drawn above the waypoint.
package lotr.client.gui.map;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import lotr.common.world.map.Waypoint;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class WaypointTooltipRenderer extends MapTooltipRenderer {
    private List<TooltipSection> sections = new ArrayList<>();

    public WaypointTooltipRenderer(MiddleEarthMapScreen mapScreen) {
        super(mapScreen);
    }

    private static class TooltipSection {
        private final int height;
        private final SectionRenderer renderer;

        private TooltipSection(int height, SectionRenderer renderer) {
            this.height = height;
            this.renderer = renderer;
        }
    }

    private interface SectionRenderer {
        void render(int midX, int y, boolean selected);
    }

    public void render(MatrixStack matStack, Waypoint waypoint, boolean selected, int mouseX, int mouseY, float tick) {
        // The tooltip snaps open or shut here instead of expanding over ticks as in the mod, so
        // expandProgress is 1 or 0 and the text alpha from getExpandingTextAlpha is 1 or 0;
        // mouseX, mouseY and tick go unused.
        float expandProgress = selected ? 1.0F : 0.0F;
        this.expandProgress = expandProgress;
        float textAlpha = getExpandingTextAlpha();
        ITextComponent name = waypoint.getDisplayName();
        ITextComponent coords = new TranslationTextComponent("gui.lotr.map.coords", waypoint.getWorldX(), waypoint.getWorldZ());
        ITextComponent distanceText = new TranslationTextComponent("gui.lotr.map.distance",
                Math.round(waypoint.getDistanceFromPlayer(Minecraft.func_71410_x().field_71439_g)));
        ITextComponent loreText = waypoint.getDisplayLore();
        ITextComponent ownershipText = waypoint.getDisplayOwnership();
        ITextComponent numTravelsText = waypoint.getNumTravels() > 0 ? new TranslationTextComponent("gui.lotr.map.numTravels", waypoint.getNumTravels()) : null;
        float guiScale = Minecraft.func_71410_x().func_228018_at_().func_198105_m() / (float) mapScreen.field_230708_k_;
        float loreScale = 0.5F;
        float loreScaleRel = Math.max(1, Math.round(loreScale * guiScale)) / guiScale;
        float loreScaleRelInv = 1.0F / loreScaleRel;
        int loreFontHeight = (int) Math.ceil(font.field_78288_b * loreScaleRel);
        double[] pos = mapScreen.transformCoords(waypoint.getWorldX(), waypoint.getWorldZ());
        int rectX = (int) Math.round(pos[0]);
        int rectY = (int) Math.round(pos[1]);
        int border = 3;
        int fontHeight = font.field_78288_b;
        int innerRectWidth = Math.max(font.width(name), selected ? Math.max(font.width(coords), font.width(distanceText)) : 0);
        int innerRectWidthCompletelyExpanded = Math.max(innerRectWidth, 120);
        innerRectWidth += (int) ((innerRectWidthCompletelyExpanded - innerRectWidth) * expandProgress);
        buildSections(matStack, selected, textAlpha, name, coords, distanceText, loreText, ownershipText, numTravelsText,
                loreScaleRel, loreFontHeight, fontHeight, (int) (innerRectWidthCompletelyExpanded * loreScaleRelInv));
        rectY -= calculateSectionsTotalHeight() + border * 2 + 10;
        int rectWidth = innerRectWidth + border * 2;
        int rectHeight = calculateSectionsTotalHeight() + border * 2;
        rectX -= rectWidth / 2;
        AbstractGui.func_238467_a_(matStack, rectX, rectY, rectX + rectWidth, rectY + rectHeight, 0xC0000000);
        int y = rectY + border;
        for (TooltipSection section : sections) {
            section.renderer.render(rectX + rectWidth / 2, y, selected);
            y += section.height;
        }
    }

    private void buildSections(MatrixStack ms, boolean selected, float textAlpha, ITextComponent name, ITextComponent coords,
                               ITextComponent distanceText, ITextComponent loreText, ITextComponent ownershipText,
                               ITextComponent numTravelsText, float loreScale, int loreFontHeight, int fontHeight, int loreWidth) {
        sections.clear();
        addLine(ms, name, fontHeight, textAlpha);
        if (!selected) return;
        addLine(ms, coords, fontHeight, textAlpha);
        addLine(ms, distanceText, fontHeight, textAlpha);
        if (loreText != null) {
            List<IReorderingProcessor> lines = font.func_238425_b_(loreText, loreWidth);
            sections.add(new TooltipSection(lines.size() * loreFontHeight, (midX, y, high) -> {
                ms.func_227860_a_();
                ms.func_227862_a_(loreScale, loreScale, 1.0F);
                for (int i = 0; i < lines.size(); i++) {
                    mapScreen.drawCenteredStringNoShadow(ms, font, lines.get(i), (int) (midX / loreScale), (int) ((y + i * loreFontHeight) / loreScale), getTextColor(high, textAlpha));
                }
                ms.func_227865_b_();
            }));
        }
        if (ownershipText != null) addLine(ms, ownershipText, fontHeight, textAlpha);
        if (numTravelsText != null) addLine(ms, numTravelsText, fontHeight, textAlpha);
    }

    private void addLine(MatrixStack ms, ITextComponent text, int height, float textAlpha) {
        sections.add(new TooltipSection(height, (midX, y, high) -> mapScreen.drawCenteredStringNoShadow(ms, font, text, midX, y, getTextColor(high, textAlpha))));
    }

    private int calculateSectionsTotalHeight() {
        int height = 0;
        for (TooltipSection section : sections) height += section.height;
        return height;
    }
}
