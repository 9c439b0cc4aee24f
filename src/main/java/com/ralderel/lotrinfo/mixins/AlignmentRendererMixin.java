/*
 * Replaces the rank name on the alignment bar with the numeric alignment value when the
 * NUMERICAL_ALIGNMENT config option is on. It redirects one call to getDisplayShortName inside
 * renderAlignmentBar, and otherwise leaves the bar's drawing unchanged.
 */
package com.ralderel.lotrinfo.mixins;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.ralderel.lotrinfo.system.Config;

import lotr.client.align.AlignmentFormatter;
import lotr.client.gui.util.AlignmentRenderer;
import lotr.common.fac.Faction;
import lotr.common.fac.FactionRank;
import lotr.common.fac.RankGender;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = AlignmentRenderer.class, remap = false)
public class AlignmentRendererMixin {

    /**
     * Ordinal 2 picks the third getDisplayShortName call in the method. The parameters after
     * gender repeat renderAlignmentBar's own arguments, which gives the handler the alignment
     * float the rank call does not take.
     */
    @Redirect(
            method = {"renderAlignmentBar(Lcom/mojang/blaze3d/matrix/MatrixStack;Lnet/minecraft/client/Minecraft;Lnet/minecraft/entity/player/PlayerEntity;FZLlotr/common/fac/Faction;FFZZZZ)V"},
            at = @At(value = "INVOKE", target = "Llotr/common/fac/FactionRank;getDisplayShortName(Llotr/common/fac/RankGender;)Ljava/lang/String;", ordinal = 2)
    )
    private String redirectGetDisplayShortName(FactionRank instance, RankGender gender, MatrixStack matStack, Minecraft mc, PlayerEntity player, float alignment, boolean isOtherPlayer, Faction faction, float x, float y, boolean renderFacName, boolean renderValue, boolean renderLimits, boolean renderLimitValues) {
        if (Config.NUMERICAL_ALIGNMENT.get()) {
            return AlignmentFormatter.formatAlignForDisplay(alignment);
        }
        // With the option off, this makes the original call, so the rank name shows as before.
        return instance.getDisplayShortName(gender);
    }
}
