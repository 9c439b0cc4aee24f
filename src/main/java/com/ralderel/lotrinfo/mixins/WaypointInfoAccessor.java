/*
 * Lets outside code call MapWaypoint's getTravelFaction by casting a waypoint to this interface.
 */
package com.ralderel.lotrinfo.mixins;

import lotr.common.fac.Faction;
import lotr.common.world.map.MapWaypoint;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = MapWaypoint.class, remap = false)
public interface WaypointInfoAccessor {
    @Invoker("getTravelFaction")
    Faction callGetTravelFaction();
}
