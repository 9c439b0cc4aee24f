/*
 * Builds a Brigadier command tree for each alias from the values held in Config.SPEC. Each alias
 * gets a hidden debug branch, a reset branch, an "all" branch with every setting flattened to one
 * level, and nested category literals. Each setting leaf goes through appendArgumentLogic, which
 * adds help, reset and a value argument whose type follows the runtime type of the current value,
 * and sends all of them to ConfigLogic.trySet with the raw input split on spaces. Two custom
 * argument types accept only the word "debug" and hex color strings. register must run against the
 * dispatcher that Commands later executes from.
 */
package com.ralderel.lotrinfo.commands;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.ConfigReset;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.command.ISuggestionProvider;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.ForgeConfigSpec;

public class CommandRegistry {

    public static void register(CommandDispatcher<ISuggestionProvider> dispatcher) {
        // Each alias gets a separate, identical tree; Commands checks only for "li" to decide
        // whether to register again.
        for (String alias : new String[] { "lotrinfo", "li" }) {
            LiteralArgumentBuilder<ISuggestionProvider> root = LiteralArgumentBuilder.literal(alias);

            // Default: /li -> Open General Config
            root.executes(c -> { ConfigLogic.openConfig("general"); return 1; });

            // --- HIDDEN DEBUG ---
            RequiredArgumentBuilder<ISuggestionProvider, String> debugNode = RequiredArgumentBuilder
                    .argument("debug_hidden", HiddenDebugArgument.hidden());
            // These literals hang under the hidden argument, so only "/li debug reload" and
            // similar inputs reach them.
            debugNode.then(LiteralArgumentBuilder.<ISuggestionProvider>literal("reload").executes(c -> ConfigLogic.reloadConfigFromFile()));
            debugNode.then(LiteralArgumentBuilder.<ISuggestionProvider>literal("config").executes(c -> ConfigLogic.openConfigFile()));
            // With no argument this reports the flag; with a boolean it sets the static field in
            // Commands and reports the new value.
            debugNode.then(LiteralArgumentBuilder.<ISuggestionProvider>literal("heldKeyPreventsPouchSlotDraw")
                    .then(RequiredArgumentBuilder.<ISuggestionProvider, Boolean>argument("state", BoolArgumentType.bool())
                            .executes(c -> {
                                Commands.heldKeyPreventsPouchSlotDraw = BoolArgumentType.getBool(c, "state");
                                CommandFeedback.sendSetFeedback("heldKeyPreventsPouchSlotDraw",
                                        String.valueOf(Commands.heldKeyPreventsPouchSlotDraw));
                                return 1;
                            }))
                    .executes(c -> {
                        CommandFeedback.sendGetFeedback("heldKeyPreventsPouchSlotDraw",
                                String.valueOf(Commands.heldKeyPreventsPouchSlotDraw));
                        return 1;
                    }));
            // Same get/set pattern as above, for the pouchInteractionBypass field.
            debugNode.then(LiteralArgumentBuilder.<ISuggestionProvider>literal("pouch_interaction_bypass")
                    .then(RequiredArgumentBuilder.<ISuggestionProvider, Boolean>argument("state", BoolArgumentType.bool())
                            .executes(c -> {
                                Commands.pouchInteractionBypass = BoolArgumentType.getBool(c, "state");
                                CommandFeedback.sendSetFeedback("pouch_interaction_bypass",
                                        String.valueOf(Commands.pouchInteractionBypass));
                                return 1;
                            }))
                    .executes(c -> {
                        CommandFeedback.sendGetFeedback("pouch_interaction_bypass",
                                String.valueOf(Commands.pouchInteractionBypass));
                        return 1;
                    }));
            root.then(debugNode);

            // --- RESET ---
            LiteralArgumentBuilder<ISuggestionProvider> resetNode = LiteralArgumentBuilder.literal("reset");
            // Each name here must match a case in handleReset; a name with no case still runs
            // processResets, but sets no flag.
            String[] resetOptions = {"ALL_SETTINGS", "keybinds", "general_settings", "keg_tooltips", "bane_tracker", "time_hud", "pouch_tooltips", "waypoint_info"};
            for (String opt : resetOptions) {
                // The lambda captures its own opt. Feedback always reports "default", whatever
                // processResets does.
                resetNode.then(LiteralArgumentBuilder.<ISuggestionProvider>literal(opt).executes(c -> {
                    handleReset(opt);
                    CommandFeedback.sendSetFeedback(opt, "default");
                    return 1;
                }));
            }
            root.then(resetNode);

            // --- ALL (Flat Categories) ---
            LiteralArgumentBuilder<ISuggestionProvider> allNode = LiteralArgumentBuilder.literal("all");
            // Category levels are skipped here, so "/li all <setting>" reaches a setting without
            // naming its category.
            buildFlatConfigNodes(allNode, Config.SPEC.getValues(), new ArrayList<>());
            root.then(allNode);

            // --- ROOT CATEGORIES ---
            buildConfigNodes(root, Config.SPEC.getValues(), new ArrayList<>());
            // The alias's whole tree is built before registration, so one call adds every branch.
            dispatcher.register(root);
        }
    }

    /**
     * Sets one pending flag on ConfigReset and then calls processResets right away, so the flag is
     * handled within this same command.
     */
    private static void handleReset(String option) {
        switch (option) {
            case "ALL_SETTINGS": ConfigReset.pendingResetAll = true; break;
            case "keybinds": ConfigReset.pendingResetKeys = true; break;
            case "general_settings": ConfigReset.pendingResetGeneral = true; break;
            case "keg_tooltips": ConfigReset.pendingResetKeg = true; break;
            case "bane_tracker": ConfigReset.pendingResetBane = true; break;
            case "time_hud": ConfigReset.pendingResetHud = true; break;
            case "pouch_tooltips": ConfigReset.pendingResetPouch = true; break;
            case "waypoint_info": ConfigReset.pendingResetWaypoint = true; break;
        }
        ConfigReset.processResets();
    }

    // --- FLATTENED CONFIG BUILDER ---
    private static void buildFlatConfigNodes(ArgumentBuilder<ISuggestionProvider, ?> parent, UnmodifiableConfig configNode, List<String> currentPath) {
        // newPath is copied for each entry, so sibling settings never share or change one path
        // list.
        for (UnmodifiableConfig.Entry entry : configNode.entrySet()) {
            String nodeName = entry.getKey();
            Object value = entry.getValue();
            List<String> newPath = new ArrayList<>(currentPath);
            newPath.add(nodeName);

            if (value instanceof UnmodifiableConfig) {
                // Categories are skipped: recurse and attach their leaf settings directly to 'parent'
                buildFlatConfigNodes(parent, (UnmodifiableConfig) value, newPath);
            } else {
                // Leaf node: Create simple command directly on 'parent'
                LiteralArgumentBuilder<ISuggestionProvider> literalNode = LiteralArgumentBuilder.literal(nodeName);
                // The full path, such as ["general","foo"], is looked up in the spec again to get
                // the ConfigValue that is read and written; the cast is unchecked.
                ForgeConfigSpec.ConfigValue<Object> configValue = (ForgeConfigSpec.ConfigValue<Object>) Config.SPEC.getValues().get(newPath);

                // Base: /li all [setting]
                literalNode.executes(c -> { CommandFeedback.sendGetFeedback(nodeName, String.valueOf(configValue.get())); return 1; });
                // Adds help, reset and the typed value argument under this setting's literal.
                appendArgumentLogic(literalNode, configValue);
                parent.then(literalNode);
            }
        }
    }

    /**
     * Mirrors the config nesting as nested literals. A category literal run alone opens the config
     * screen named by that category's key, and a leaf reports its value.
     */
    private static void buildConfigNodes(ArgumentBuilder<ISuggestionProvider, ?> parent, UnmodifiableConfig configNode, List<String> currentPath) {
        for (UnmodifiableConfig.Entry entry : configNode.entrySet()) {
            String nodeName = entry.getKey();
            Object value = entry.getValue();
            List<String> newPath = new ArrayList<>(currentPath);
            newPath.add(nodeName);

            LiteralArgumentBuilder<ISuggestionProvider> literalNode = LiteralArgumentBuilder.literal(nodeName);

            if (value instanceof UnmodifiableConfig) {
                // The category key itself is passed to openConfig, as the default root command
                // does with "general".
                literalNode.executes(c -> { ConfigLogic.openConfig(nodeName); return 1; });
                buildConfigNodes(literalNode, (UnmodifiableConfig) value, newPath);
            } else {
                // The leaf gets the same handling as in the flat builder; only where the literal
                // is attached differs.
                ForgeConfigSpec.ConfigValue<Object> configValue = (ForgeConfigSpec.ConfigValue<Object>) Config.SPEC.getValues().get(newPath);
                literalNode.executes(c -> { CommandFeedback.sendGetFeedback(nodeName, String.valueOf(configValue.get())); return 1; });
                appendArgumentLogic(literalNode, configValue);
            }
            // The node is attached after its children are added, so the child branches are part of
            // it when it goes into the tree.
            parent.then(literalNode);
        }
    }

    /**
     * The argument type is chosen once, at registration, from the value's runtime type at that
     * moment.
     */
    private static void appendArgumentLogic(LiteralArgumentBuilder<ISuggestionProvider> literalNode, ForgeConfigSpec.ConfigValue<Object> configValue) {
        Object currentVal = configValue.get();
        // key is the last path segment; it drives the min/max lookup and the two hex-color special
        // cases.
        String key = configValue.getPath().get(configValue.getPath().size() - 1);

        // Shared: help, reset
        literalNode.then(LiteralArgumentBuilder.<ISuggestionProvider>literal("help")
                .executes(c -> ConfigLogic.trySet(configValue, "help", c.getInput().split(" "))));

        // help and reset are literal words passed to trySet as the value, with the input split on
        // single spaces.
        literalNode.then(LiteralArgumentBuilder.<ISuggestionProvider>literal("reset")
                .executes(c -> ConfigLogic.trySet(configValue, "reset", c.getInput().split(" "))));

        // Booleans use Brigadier's bool parser; the parsed value goes to trySet as "true" or
        // "false".
        if (currentVal instanceof Boolean) {
            literalNode.then(RequiredArgumentBuilder.<ISuggestionProvider, Boolean>argument("value", BoolArgumentType.bool())
                    .executes(c -> ConfigLogic.trySet(configValue, String.valueOf(BoolArgumentType.getBool(c, "value")), c.getInput().split(" "))));
        }
        else if (currentVal instanceof Enum) {
            // Each constant of the current value's enum class becomes its own literal, so only
            // valid names parse and tab-complete.
            for (Enum<?> enumConstant : ((Class<? extends Enum>) currentVal.getClass()).getEnumConstants()) {
                String enumName = enumConstant.name();
                literalNode.then(LiteralArgumentBuilder.<ISuggestionProvider>literal(enumName)
                        .executes(c -> ConfigLogic.trySet(configValue, enumName, c.getInput().split(" "))));
            }
        }
        else if (currentVal instanceof Double || currentVal instanceof Float) {
            // Bounds come from Config by key; a missing key leaves that side open at
            // ±Double.MAX_VALUE, which DoubleArgumentType enforces while parsing.
            double min = Config.DOUBLE_MINS.getOrDefault(key, -Double.MAX_VALUE).doubleValue();
            double max = Config.DOUBLE_MAXS.getOrDefault(key, Double.MAX_VALUE).doubleValue();
            literalNode.then(RequiredArgumentBuilder.<ISuggestionProvider, Double>argument("value", DoubleArgumentType.doubleArg(min, max))
                    .executes(c -> ConfigLogic.trySet(configValue, String.valueOf(DoubleArgumentType.getDouble(c, "value")), c.getInput().split(" "))));
        }
        else {
            // hud_background_color takes 8 hex digits with alpha, such as "#FF00AA80";
            // default_bg_color below takes 6, such as "#FF00AA".
            if (key.equals("hud_background_color")) {
                literalNode.then(RequiredArgumentBuilder.<ISuggestionProvider, String>argument("value", HexColorArgument.hex(true))
                        .executes(c -> ConfigLogic.trySet(configValue, HexColorArgument.getHex(c, "value"), c.getInput().split(" "))));
            } else if (key.equals("default_bg_color")) {
                literalNode.then(RequiredArgumentBuilder.<ISuggestionProvider, String>argument("value", HexColorArgument.hex(false))
                        .executes(c -> ConfigLogic.trySet(configValue, HexColorArgument.getHex(c, "value"), c.getInput().split(" "))));
            } else {
                // Anything else takes the rest of the line as one string. The suggestions offer
                // the help and reset words, though those also exist as literal siblings.
                literalNode.then(RequiredArgumentBuilder.<ISuggestionProvider, String>argument("value", StringArgumentType.greedyString())
                        .suggests((c, b) -> ISuggestionProvider.func_197008_a(new String[]{"reset", "help"}, b))
                        .executes(c -> ConfigLogic.trySet(configValue, StringArgumentType.getString(c, "value"), c.getInput().split(" "))));
            }
        }
    }

    /**
     * Parses only the exact word "debug". It returns no suggestions, so the word is never offered
     * by tab completion.
     */
    public static class HiddenDebugArgument implements ArgumentType<String> {
        public static HiddenDebugArgument hidden() { return new HiddenDebugArgument(); }
        @Override public String parse(StringReader reader) throws CommandSyntaxException {
            int start = reader.getCursor();
            String text = reader.readUnquotedString();
            if (!text.equals("debug")) {
                // The cursor goes back to the start of the word, so the error points at the word,
                // not past it.
                reader.setCursor(start);
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
            }
            return text;
        }
        @Override public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
            return builder.buildFuture();
        }
    }

    /**
     * Accepts "#" followed by exactly 6 hex digits, or 8 when allowAlpha is set, and returns the
     * text with its leading "#".
     */
    public static class HexColorArgument implements ArgumentType<String> {
        private final boolean allowAlpha;
        private static final DynamicCommandExceptionType INVALID_HEX = new DynamicCommandExceptionType(o -> new TranslationTextComponent("chat.lotrinfo.hex.invalid", o));
        private static final DynamicCommandExceptionType INVALID_LENGTH_ALPHA = new DynamicCommandExceptionType(o -> new TranslationTextComponent("chat.lotrinfo.hex.length.alpha", o));
        private static final DynamicCommandExceptionType INVALID_LENGTH_NO_ALPHA = new DynamicCommandExceptionType(o -> new TranslationTextComponent("chat.lotrinfo.hex.length.no_alpha", o));

        private HexColorArgument(boolean allowAlpha) { this.allowAlpha = allowAlpha; }
        public static HexColorArgument hex(boolean allowAlpha) { return new HexColorArgument(allowAlpha); }

        @Override public String parse(StringReader reader) throws CommandSyntaxException {
            int start = reader.getCursor();
            StringBuilder sb = new StringBuilder();
            // Reads raw characters up to the next space, because '#' is not among the characters
            // readUnquotedString accepts.
            while (reader.canRead() && reader.peek() != ' ') { sb.append(reader.read()); }
            String text = sb.toString();
            // Every failure path resets the cursor to start first, so error context marks the
            // start of the argument.
            if (!text.startsWith("#")) { reader.setCursor(start); throw INVALID_HEX.createWithContext(reader, text); }
            String hexDigits = text.substring(1);
            int expectedDigits = allowAlpha ? 8 : 6;
            // Example: "#FF00AA" has 6 digits, so it passes with allowAlpha false and fails with
            // the alpha-length error when allowAlpha is true.
            if (hexDigits.length() != expectedDigits) {
                reader.setCursor(start);
                if (allowAlpha) throw INVALID_LENGTH_ALPHA.createWithContext(reader, text);
                else throw INVALID_LENGTH_NO_ALPHA.createWithContext(reader, text);
            }
            for (char c : hexDigits.toCharArray()) {
                // Character.digit returns -1 for anything that is not a base-16 digit, so
                // "#GG00AA" fails here.
                if (Character.digit(c, 16) == -1) { reader.setCursor(start); throw INVALID_HEX.createWithContext(reader, text); }
            }
            return text;
        }
        /**
         * Reads the stored string, "#" included, for the argument registered under name.
         */
        public static String getHex(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
    }
}
