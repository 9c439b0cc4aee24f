// Stand-in for the lotr host mod's lotr.common.fac.Faction: a faction with its ranks, and the player's
// alignment with it.
package lotr.common.fac;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class Faction {
    private static final Map<ResourceLocation, Faction> BY_NAME = new HashMap<>();
    private final ResourceLocation name;
    private final List<FactionRank> ranks;
    /**
     * There is one alignment per faction object, shared by every caller, while the mod keeps each
     * player's alignment with each faction in that player's data.
     */
    private float alignment;

    static {
        register("lotr:bree", new FactionRank(0, "Neutral", "Neutral"), new FactionRank(10, "Guest", "Guest"),
                new FactionRank(50, "Friend", "Friend"), new FactionRank(100, "Bree-lander", "Bree-lander"), new FactionRank(500, "Watchman", "Watchwoman"));
        register("lotr:mordor", new FactionRank(0, "Neutral", "Neutral"), new FactionRank(10, "Thrall", "Thrall"),
                new FactionRank(100, "Soldier", "Soldier"), new FactionRank(1000, "Captain", "Captain"));
    }

    private Faction(ResourceLocation name, List<FactionRank> ranks) {
        this.name = name;
        this.ranks = ranks;
    }

    private static void register(String name, FactionRank... ranks) {
        BY_NAME.put(new ResourceLocation(name), new Faction(new ResourceLocation(name), Arrays.asList(ranks)));
    }

    public static Faction byName(String name) {
        Faction faction = BY_NAME.get(new ResourceLocation(name));
        if (faction == null) throw new IllegalArgumentException("No faction " + name);
        return faction;
    }

    public ITextComponent getDisplayName() {
        return new TranslationTextComponent("faction." + name.func_110624_b() + "." + name.func_110623_a());
    }

    /** The highest rank the alignment has reached; below zero, the lowest. */
    public FactionRank getRank(float alignment) {
        FactionRank rank = ranks.get(0);
        for (FactionRank r : ranks) if (alignment >= r.threshold) rank = r;
        return rank;
    }

    /** The rank after this one, or this one at the top. */
    public FactionRank getNextRank(FactionRank rank) {
        int index = ranks.indexOf(rank);
        return index + 1 < ranks.size() ? ranks.get(index + 1) : rank;
    }

    public float getAlignment() {
        return alignment;
    }

    public void setAlignment(float alignment) {
        this.alignment = alignment;
    }
}
