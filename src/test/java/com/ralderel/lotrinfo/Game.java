package com.ralderel.lotrinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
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

    /** Stands for a pause in the actions, where the test does something while the game runs. */
    static final String PAUSE = "";

    Game play(String... actions) throws Exception {
        return play(null, actions);
    }

    /** Plays the actions; at PAUSE it waits until the game has done the actions before, then runs the step. */
    Game play(Step step, String... actions) throws Exception {
        Path java = Paths.get(System.getProperty("java.home"), "bin", "java");
        Process process = new ProcessBuilder(java.toString(), "-cp", System.getProperty("java.class.path"), "launcher.Launcher",
                "--gameDir", dir.toString()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        lines = new ArrayList<>();
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String action : actions) {
                if (action != PAUSE) {
                    in.write(action + "\n");
                    continue;
                }
                in.write("tick\n");
                in.flush();
                for (String line = out.readLine(); line != null && !line.equals("> tick"); line = out.readLine()) lines.add(line);
                step.run();
            }
        }
        for (String line = out.readLine(); line != null; line = out.readLine()) lines.add(line);
        assertEquals(0, process.waitFor(), String.join("\n", lines));
        return this;
    }

    interface Step {
        void run() throws Exception;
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

    /** For each action of this verb, in order, its lines that start with the prefix, the prefix taken off. */
    List<List<String>> each(String verb, String prefix) {
        List<List<String>> out = new ArrayList<>();
        for (String line : lines) {
            if (line.startsWith("> ")) {
                if (line.equals("> " + verb) || line.startsWith("> " + verb + " ")) out.add(new ArrayList<>());
                else out.add(null);
            } else if (!out.isEmpty() && out.get(out.size() - 1) != null && line.startsWith(prefix)) {
                out.get(out.size() - 1).add(line.substring(prefix.length()));
            }
        }
        out.removeIf(java.util.Objects::isNull);
        return out;
    }

    String config() throws Exception {
        return new String(Files.readAllBytes(dir.resolve("config/lotrinfo-client.toml")), StandardCharsets.UTF_8);
    }
}
