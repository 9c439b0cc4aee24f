// Stand-in for Brigadier's com.mojang.brigadier.context.CommandContext.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments = new LinkedHashMap<>();
    private final List<CommandNode<S>> nodes = new ArrayList<>();
    private Command<S> command;

    public CommandContext(S source, String input) {
        this.source = source;
        this.input = input;
    }

    public CommandContext<S> copy() {
        CommandContext<S> copy = new CommandContext<>(source, input);
        copy.arguments.putAll(arguments);
        copy.nodes.addAll(nodes);
        copy.command = command;
        return copy;
    }

    public String getInput() {
        return input;
    }

    public Command<S> getCommand() {
        return command;
    }

    public void withCommand(Command<S> command) {
        this.command = command;
    }

    public void withNode(CommandNode<S> node) {
        nodes.add(node);
    }

    public int nodes() {
        return nodes.size();
    }

    public void withArgument(String name, Object value) {
        arguments.put(name, value);
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        // Any primitive other than boolean or double maps to Integer here. A mismatched type makes
        // cast throw ClassCastException, where Brigadier throws IllegalArgumentException.
        if (clazz.isPrimitive()) clazz = (Class<V>) (clazz == boolean.class ? Boolean.class : clazz == double.class ? Double.class : Integer.class);
        return clazz.cast(value);
    }
}
