// Stand-in for Minecraft 1.16.5's net.minecraft.inventory.EquipmentSlotType.
package net.minecraft.inventory;

public enum EquipmentSlotType {
    /**
     * Unlike the game's, slots keep no group or index.
     */
    MAINHAND("mainhand"), OFFHAND("offhand"), FEET("feet"), LEGS("legs"), CHEST("chest"), HEAD("head");

    private final String name;

    EquipmentSlotType(String name) {
        this.name = name;
    }

    /** getName */
    public String func_188450_d() {
        return name;
    }
}
