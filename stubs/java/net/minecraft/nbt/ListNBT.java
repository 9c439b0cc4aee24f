// Stand-in for Minecraft 1.16.5's net.minecraft.nbt.ListNBT.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Unlike Minecraft's, this list accepts elements of mixed types.
 */
public class ListNBT extends ArrayList<Object> {
    boolean holdsCompounds() {
        return stream().allMatch(e -> e instanceof CompoundNBT);
    }

    /** getCompound */
    public CompoundNBT func_150305_b(int index) {
        Object value = index < size() ? get(index) : null;
        return value instanceof CompoundNBT ? (CompoundNBT) value : new CompoundNBT();
    }

    ListNBT copy() {
        ListNBT copy = new ListNBT();
        for (Object e : this) copy.add(e instanceof CompoundNBT ? ((CompoundNBT) e).func_74737_b() : e);
        return copy;
    }
}
