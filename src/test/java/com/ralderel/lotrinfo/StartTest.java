/*
 * Runs the game twice over one directory. The first start must construct the mod, write the config
 * with its defaults, register five key bindings under key.categories.lotrinfo and apply ten
 * distinct mixin classes. Edits made to the file between runs are kept on the next start, except
 * out-of-range values, which are moved to their bound.
 */
package com.ralderel.lotrinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void startsTheModWithItsConfigKeyBindingsAndMixins(@TempDir Path dir) throws Exception {
        Game game = new Game(dir).play("tick");

        assertTrue(game.all().contains("[fml] constructed mod lotrinfo (com.ralderel.lotrinfo.LOTRInfo)"));
        String config = game.config();
        assertTrue(config.contains("enable_mod = true"), config);
        assertTrue(config.contains("hud_format = \"&e%h%:%m% %a% &7(%m_left%m %s_left%s left)\""), config);
        assertTrue(config.contains("description_order = 4"), config);
        List<String> keys = game.all().stream().filter(l -> l.startsWith("[keys] key.lotrinfo.")).collect(Collectors.toList());
        assertEquals(5, keys.size(), keys.toString());
        assertTrue(keys.contains("[keys] key.lotrinfo.hud (key.categories.lotrinfo): CONTROL+key.keyboard.h"));
        // A mixin class can appear on more than one line, so the class name, the second word, is
        // counted once.
        long mixins = game.all().stream().filter(l -> l.startsWith("[mixin] com.ralderel.lotrinfo.mixins.")).map(l -> l.split(" ")[1]).distinct().count();
        assertEquals(10, mixins, game.all().toString());
    }

    @Test
    void keepsWhatTheFileSaysAndPutsOutOfRangeValuesRight(@TempDir Path dir) throws Exception {
        Game game = new Game(dir).play("tick");
        // Between runs the file gets a valid change and a scale above the 1000.0 limit.
        Files.write(dir.resolve("config/lotrinfo-client.toml"), game.config()
                .replace("enable_bane = true", "enable_bane = false").replace("hud_scale = 100.0", "hud_scale = 5000.0").getBytes());

        game.play("tick");

        assertTrue(game.all().contains("[fml] loaded config " + dir.toRealPath().resolve("config/lotrinfo-client.toml")), game.all().toString());
        assertTrue(game.config().contains("enable_bane = false"));
        // 5000.0 is clamped to 1000.0 and written back.
        assertTrue(game.config().contains("hud_scale = 1000.0"));
    }
}
