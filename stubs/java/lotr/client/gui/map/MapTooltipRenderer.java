// Stand-in for the lotr host mod's lotr.client.gui.map.MapTooltipRenderer: text of a map tooltip fades
// in as the tooltip expands.
package lotr.client.gui.map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

public abstract class MapTooltipRenderer {
    protected final FontRenderer font = Minecraft.func_71410_x().field_71466_p;
    protected final MiddleEarthMapScreen mapScreen;
    protected float expandProgress;

    protected MapTooltipRenderer(MiddleEarthMapScreen mapScreen) {
        this.mapScreen = mapScreen;
    }

    protected float getExpandingTextAlpha() {
        return Math.max(0.0F, Math.min(1.0F, (expandProgress - 0.5F) * 2.0F));
    }

    protected int getTextColor(boolean highlighted, float textAlpha) {
        return (int) (textAlpha * 255) << 24 | (highlighted ? 0xFFFFFF : 0xC0C0C0);
    }
}
