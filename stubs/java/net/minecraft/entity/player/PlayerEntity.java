// Stand-in for Minecraft 1.16.5's net.minecraft.entity.player.PlayerEntity.
package net.minecraft.entity.player;

import java.util.UUID;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class PlayerEntity {
    /** level */
    public World field_70170_p;
    /** inventory */
    public final PlayerInventory field_71071_by = new PlayerInventory();
    /**
     * Every player shares one fixed UUID; the game uses the profile's.
     */
    private final UUID uuid = new UUID(0, 1);
    /** Where the player stands. */
    public double x;
    public double z;

    public PlayerEntity(World world) {
        this.field_70170_p = world;
    }

    /** sendMessage */
    public void func_145747_a(ITextComponent message, UUID sender) {
    }

    /** getUUID */
    public UUID func_110124_au() {
        return uuid;
    }
}
