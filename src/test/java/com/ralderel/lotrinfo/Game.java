package com.ralderel.lotrinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays an action script in the stand-in client, in a JVM of its own (Mixin starts once a JVM) and in
 * the given game directory, and reads what the game printed.
 */
final class Game {
    private final Path dir;
    private List<String> lines;

    Game(Path dir) {
        this.dir = dir;
    }

    Game play(String... actions) throws Exception {
        Path script = Files.write(dir.resolve("actions.txt"), Arrays.asList(actions));
        Path java = Paths.get(System.getProperty("java.home"), "bin", "java");
        Process process = new ProcessBuilder(java.toString(), "-cp", System.getProperty("java.class.path"), "launcher.Launcher",
                "--gameDir", dir.toString(), "--actions", script.toString()).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), out);
        lines = Arrays.asList(out.split("\n"));
        return this;
    }

    /** Everything printed, one line a string. */
    List<String> all() {
        return lines;
    }

    /** The lines printed by the last action written exactly so, up to the next action. */
    List<String> after(String action) {
        int start = lines.lastIndexOf("> " + action);
        if (start < 0) throw new AssertionError("No action " + action + " in\n" + String.join("\n", lines));
        List<String> out = new ArrayList<>();
        for (int i = start + 1; i < lines.size() && !lines.get(i).startsWith("> "); i++) out.add(lines.get(i));
        return out;
    }

    /** The lines of the last action that start with the prefix, the prefix taken off. */
    List<String> after(String action, String prefix) {
        List<String> out = new ArrayList<>();
        for (String line : after(action)) if (line.startsWith(prefix)) out.add(line.substring(prefix.length()));
        return out;
    }

    String config() throws Exception {
        return new String(Files.readAllBytes(dir.resolve("config/lotrinfo-client.toml")), StandardCharsets.UTF_8);
    }
}
