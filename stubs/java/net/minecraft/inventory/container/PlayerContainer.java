// Stand-in for Minecraft 1.16.5's net.minecraft.inventory.container.PlayerContainer: the player's own
// 36 slots, as the inventory screen shows them.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;

public class PlayerContainer extends Container {
    public PlayerContainer(PlayerEntity player) {
        addPlayerSlots(player.field_71071_by, 84);
    }
}
