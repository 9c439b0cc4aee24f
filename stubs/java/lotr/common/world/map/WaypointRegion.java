// Stand-in for the lotr host mod's lotr.common.world.map.WaypointRegion: the biomes a waypoint unlocks in.
package lotr.common.world.map;

import java.util.List;
import net.minecraft.util.ResourceLocation;

public class WaypointRegion {
    private final List<ResourceLocation> biomeNames;

    public WaypointRegion(List<ResourceLocation> biomeNames) {
        this.biomeNames = biomeNames;
    }

    public List<ResourceLocation> getBiomeNames() {
        return biomeNames;
    }
}
