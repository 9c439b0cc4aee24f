/*
 * Replaces the message shown for a waypoint the player has not unlocked. At the head of
 * getNotUnlockedMessage it passes the two config flags, the waypoint's alignment compatibility,
 * its travel faction and its travel region to WaypointInfo.getImprovedLockedMessage. The shadowed
 * methods give access to MapWaypoint's own members for that call.
 */
package com.ralderel.lotrinfo.mixins;

import com.ralderel.lotrinfo.features.WaypointInfo;
import com.ralderel.lotrinfo.system.Config;

import lotr.common.fac.Faction;
import lotr.common.world.map.MapWaypoint;
import lotr.common.world.map.WaypointRegion;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.ITextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MapWaypoint.class)
public abstract class LockedWaypointMixin {

    @Shadow(remap = false)
    protected abstract boolean isCompatibleAlignment(PlayerEntity pPlayer);

    @Shadow(remap = false)
    protected abstract Faction getTravelFaction();

    @Shadow(remap = false)
    public abstract WaypointRegion getTravelRegion();

    @Inject(method = "getNotUnlockedMessage", at = @At("HEAD"), cancellable = true, remap = false)
    private void onGetNotUnlockedMessage(PlayerEntity pPlayer, CallbackInfoReturnable<ITextComponent> cir) {
        boolean enableInfo = Config.ENABLE_WAYPOINT_INFO.get();
        boolean improveLocked = Config.IMPROVE_LOCKED_INFO.get();

        ITextComponent customMsg = WaypointInfo.getImprovedLockedMessage(
                enableInfo,
                improveLocked,
                this.isCompatibleAlignment(pPlayer),
                this.getTravelFaction(),
                this.getTravelRegion()
        );

        // A null result means the original method runs and builds its usual message; setting a
        // return value cancels it instead.
        if (customMsg != null) {
            cir.setReturnValue(customMsg);
        }
    }
}
