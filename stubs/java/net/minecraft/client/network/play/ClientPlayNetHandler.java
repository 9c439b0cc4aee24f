// Stand-in for Minecraft 1.16.5's net.minecraft.client.network.play.ClientPlayNetHandler: the client's
// command tree and its source.
package net.minecraft.client.network.play;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.multiplayer.ClientSuggestionProvider;
import net.minecraft.command.ISuggestionProvider;

public class ClientPlayNetHandler {
    /**
     * Stays empty here; the game rebuilds it from the server's command packet.
     */
    private final CommandDispatcher<ISuggestionProvider> commands = new CommandDispatcher<>();
    private final ClientSuggestionProvider suggestionsProvider = new ClientSuggestionProvider();

    /** getCommands */
    public CommandDispatcher<ISuggestionProvider> func_195515_i() {
        return commands;
    }

    /** getSuggestionsProvider */
    public ClientSuggestionProvider func_195513_b() {
        return suggestionsProvider;
    }
}
