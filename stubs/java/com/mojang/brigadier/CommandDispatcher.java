// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher: parses the input down the tree of
// nodes, a matching literal taking the word before any argument, then runs the last node's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parseNodes(root, new StringReader(input), new CommandContext<>(source, input));
        if (parse.reader.canRead()) {
            if (parse.errors.size() == 1) throw parse.errors.values().iterator().next();
            if (parse.context.nodes() == 0) throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.reader);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(parse.reader);
        }
        if (parse.context.getCommand() == null) throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.reader);
        return parse.context.getCommand().run(parse.context);
    }

    private static class Parse<S> {
        final CommandContext<S> context;
        final StringReader reader;
        final Map<CommandNode<S>, CommandSyntaxException> errors;

        Parse(CommandContext<S> context, StringReader reader, Map<CommandNode<S>, CommandSyntaxException> errors) {
            this.context = context;
            this.reader = reader;
            this.errors = errors;
        }
    }

    private Parse<S> parseNodes(CommandNode<S> node, StringReader original, CommandContext<S> soFar) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new HashMap<>();
        List<Parse<S>> potentials = new ArrayList<>();
        // Unlike Brigadier, which skips any child whose requirement fails for the source, this
        // stub tries every relevant child.
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            CommandContext<S> context = soFar.copy();
            StringReader reader = new StringReader(original);
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            context.withCommand(child.getCommand());
            if (reader.canRead(2)) {
                reader.skip();
                potentials.add(parseNodes(child, reader, context));
            } else {
                potentials.add(new Parse<>(context, reader, new HashMap<>()));
            }
        }
        if (potentials.isEmpty()) return new Parse<>(soFar, original, errors);
        // Brigadier ranks a fully read parse first, then any parse with no errors over one with
        // errors; this stub instead orders by error count.
        potentials.sort((a, b) -> a.reader.canRead() != b.reader.canRead() ? (a.reader.canRead() ? 1 : -1)
                : Integer.compare(a.errors.size(), b.errors.size()));
        return potentials.get(0);
    }
}
