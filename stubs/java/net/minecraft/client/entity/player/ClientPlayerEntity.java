// Stand-in for Minecraft 1.16.5's net.minecraft.client.entity.player.ClientPlayerEntity: messages sent
// to the player show in the chat.
package net.minecraft.client.entity.player;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.ITextComponent;

public class ClientPlayerEntity extends PlayerEntity {
    /** connection */
    public ClientPlayNetHandler field_71174_a = new ClientPlayNetHandler();

    public ClientPlayerEntity(ClientWorld world) {
        super(world);
    }

    @Override
    public void func_145747_a(ITextComponent message, UUID sender) {
        Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146227_a(message);
    }

    /** Sends a chat message or command to the server, which the stand-in has not: it is printed. */
    public void chat(String message) {
        System.out.println("[server] received " + message);
    }
}
