// Stand-in for Minecraft 1.16.5's net.minecraft.client.multiplayer.ClientSuggestionProvider.
package net.minecraft.client.multiplayer;

import net.minecraft.command.ISuggestionProvider;

public class ClientSuggestionProvider implements ISuggestionProvider {
}
