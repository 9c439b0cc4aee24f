// Stand-in for the lotr host mod's lotr.client.gui.util.AlignmentRenderer: the alignment bar, with the
// faction's name above, the current and next rank at its ends, and the current rank's title under it.
package lotr.client.gui.util;

import com.mojang.blaze3d.matrix.MatrixStack;
import lotr.common.fac.Faction;
import lotr.common.fac.FactionRank;
import lotr.common.fac.RankGender;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;

public class AlignmentRenderer {
    private static final int BAR_WIDTH = 116;

    public void renderAlignmentBar(MatrixStack matStack, Minecraft mc, PlayerEntity player, float alignment, boolean isOtherPlayer,
                                   Faction faction, float x, float y, boolean renderFacName, boolean renderValue,
                                   boolean renderLimits, boolean renderLimitValues) {
        FactionRank rank = faction.getRank(alignment);
        FactionRank nextRank = faction.getNextRank(rank);
        // This is always masculine here, while the mod takes the rank gender from the player's own
        // setting.
        RankGender gender = RankGender.MASCULINE;
        int left = (int) x - BAR_WIDTH / 2;
        int right = (int) x + BAR_WIDTH / 2;
        // Only a flat grey strip is drawn here, with no fill for how far the alignment lies toward
        // the next rank as in the mod.
        AbstractGui.func_238467_a_(matStack, left, (int) y, right, (int) y + 5, 0xFF404040);
        if (renderFacName) centered(matStack, mc, faction.getDisplayName().getString(), x, y - 10);
        String rankName = rank.getDisplayShortName(gender);
        String nextRankName = nextRank.getDisplayShortName(gender);
        if (renderLimits) {
            centered(matStack, mc, rankName, left, y - 10);
            centered(matStack, mc, nextRankName, right, y - 10);
        }
        if (renderValue) {
            String title = rank.getDisplayShortName(gender);
            centered(matStack, mc, title, x, y + 8);
        }
    }

    private static void centered(MatrixStack ms, Minecraft mc, String text, float x, float y) {
        mc.field_71466_p.func_243246_a(ms, new StringTextComponent(text), x - mc.field_71466_p.func_78256_a(text) / 2.0F, y, 0xFFFFFF);
    }
}
