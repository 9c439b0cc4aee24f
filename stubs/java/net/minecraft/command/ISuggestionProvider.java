// Stand-in for Minecraft 1.16.5's net.minecraft.command.ISuggestionProvider.
package net.minecraft.command;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public interface ISuggestionProvider {
    /** suggest: the strings that start with what was typed */
    static CompletableFuture<Suggestions> func_197008_a(String[] strings, SuggestionsBuilder builder) {
        for (String s : strings) {
            if (s.toLowerCase().startsWith(builder.getRemaining().toLowerCase())) builder.suggest(s);
        }
        return builder.buildFuture();
    }
}
