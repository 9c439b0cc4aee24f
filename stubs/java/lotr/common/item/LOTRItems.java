// Stand-in for the lotr host mod's item registry: the keg, a drink, the three pouches.
package lotr.common.item;

import net.minecraft.item.Items;

public class LOTRItems {
    static {
        Items.register("lotr:keg", new KegItem());
        Items.register("lotr:ale", new VesselDrinkItem("minecraft:nausea", 30));
        Items.register("lotr:small_pouch", new PouchItem(1));
        Items.register("lotr:medium_pouch", new PouchItem(2));
        Items.register("lotr:large_pouch", new PouchItem(3));
    }

    public static void register() {
    }
}
