// Stand-in for Minecraft 1.16.5's net.minecraft.item.Items: the vanilla items the stand-in world has.
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /** AIR */
    public static final Item field_190931_a = register("minecraft:air", new Item());

    static {
        // Takes the shown totals directly; the game derives them from tier and modifiers.
        register("minecraft:iron_sword", new SwordItem(6, 1.6));
        register("minecraft:bread", new Item());
        register("minecraft:apple", new Item());
        register("minecraft:arrow", new Item());
        register("minecraft:cobblestone", new Item());
    }

    public static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(item.setRegistryName(name));
        return item;
    }
}
