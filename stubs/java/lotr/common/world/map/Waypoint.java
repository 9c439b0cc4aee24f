// Stand-in for the lotr host mod's lotr.common.world.map.Waypoint: a place on the map.
package lotr.common.world.map;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.ITextComponent;

public interface Waypoint {
    ITextComponent getDisplayName();

    /** The description, or null. */
    ITextComponent getDisplayLore();

    /** Who made it, or null. */
    ITextComponent getDisplayOwnership();

    int getWorldX();

    int getWorldZ();

    int getNumTravels();

    default double getDistanceFromPlayer(PlayerEntity player) {
        return Math.hypot(getWorldX() - player.x, getWorldZ() - player.z);
    }
}
