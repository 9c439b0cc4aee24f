// Stand-in for the lotr host mod's lotr.common.world.map.MapWaypoint: a waypoint of the map itself,
// unlocked by travelling to its region; a waypoint of a faction the player is an enemy of stays locked.
package lotr.common.world.map;

import lotr.common.fac.Faction;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class MapWaypoint implements Waypoint {
    private final ITextComponent name;
    private final ITextComponent lore;
    private final int x;
    private final int z;
    private final int numTravels;
    private final Faction travelFaction;
    private final WaypointRegion travelRegion;

    public MapWaypoint(ITextComponent name, ITextComponent lore, int x, int z, int numTravels, Faction travelFaction, WaypointRegion travelRegion) {
        this.name = name;
        this.lore = lore;
        this.x = x;
        this.z = z;
        this.numTravels = numTravels;
        this.travelFaction = travelFaction;
        this.travelRegion = travelRegion;
    }

    protected boolean isCompatibleAlignment(PlayerEntity player) {
        // This reads the faction's single alignment and ignores the player argument, while the mod
        // checks that player's own alignment.
        return travelFaction == null || travelFaction.getAlignment() >= 0;
    }

    protected Faction getTravelFaction() {
        return travelFaction;
    }

    public WaypointRegion getTravelRegion() {
        return travelRegion;
    }

    public ITextComponent getNotUnlockedMessage(PlayerEntity player) {
        return new TranslationTextComponent(isCompatibleAlignment(player) ? "gui.lotr.map.locked.region" : "gui.lotr.map.locked.enemy");
    }

    @Override
    public ITextComponent getDisplayName() {
        return name;
    }

    @Override
    public ITextComponent getDisplayLore() {
        return lore;
    }

    @Override
    public ITextComponent getDisplayOwnership() {
        return null;
    }

    @Override
    public int getWorldX() {
        return x;
    }

    @Override
    public int getWorldZ() {
        return z;
    }

    @Override
    public int getNumTravels() {
        return numTravels;
    }
}
