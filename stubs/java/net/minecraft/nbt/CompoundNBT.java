// Stand-in for Minecraft 1.16.5's net.minecraft.nbt.CompoundNBT: numbers, strings, compounds and lists.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundNBT {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /**
     * Accepts any object; Minecraft takes only INBT.
     */
    public void put(String key, Object value) {
        tags.put(key, value);
    }

    public int size() {
        return tags.size();
    }

    /** contains */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** getCompound */
    public CompoundNBT func_74775_l(String key) {
        Object value = tags.get(key);
        return value instanceof CompoundNBT ? (CompoundNBT) value : new CompoundNBT();
    }

    /** getInt */
    public int func_74762_e(String key) {
        Object value = tags.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** getByte */
    public byte func_74771_c(String key) {
        return (byte) func_74762_e(key);
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        // A stored Boolean also reads true here; Minecraft has no Boolean tag.
        return func_74762_e(key) != 0 || Boolean.TRUE.equals(tags.get(key));
    }

    /** getString */
    public String func_74779_i(String key) {
        Object value = tags.get(key);
        return value instanceof String ? (String) value : "";
    }

    /** getList: the list when its elements are of the type asked for (10: compounds) */
    public ListNBT func_150295_c(String key, int type) {
        Object value = tags.get(key);
        // Only type 10 is checked; Minecraft checks the element type for every type number.
        if (value instanceof ListNBT && (type != 10 || ((ListNBT) value).holdsCompounds())) return (ListNBT) value;
        return new ListNBT();
    }

    /** copy */
    public CompoundNBT func_74737_b() {
        CompoundNBT copy = new CompoundNBT();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof CompoundNBT ? ((CompoundNBT) v).func_74737_b() : v instanceof ListNBT ? ((ListNBT) v).copy() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundNBT && ((CompoundNBT) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
