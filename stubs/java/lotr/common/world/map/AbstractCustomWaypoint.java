// Stand-in for the lotr host mod's lotr.common.world.map.AbstractCustomWaypoint: a waypoint a player made.
package lotr.common.world.map;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public abstract class AbstractCustomWaypoint implements Waypoint {
    private final String name;
    private final String owner;
    private final int x;
    private final int z;
    private final int numTravels;

    protected AbstractCustomWaypoint(String name, String owner, int x, int z, int numTravels) {
        this.name = name;
        this.owner = owner;
        this.x = x;
        this.z = z;
        this.numTravels = numTravels;
    }

    @Override
    public ITextComponent getDisplayName() {
        return new StringTextComponent(name);
    }

    @Override
    public ITextComponent getDisplayLore() {
        return null;
    }

    @Override
    public ITextComponent getDisplayOwnership() {
        return new TranslationTextComponent("gui.lotr.map.ownership", owner);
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
