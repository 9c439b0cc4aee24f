package com.ralderel.lotrinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.ConfigReset;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigResetTest {
    private static CommentedFileConfig file(Path path) {
        return CommentedFileConfig.builder(path, TomlFormat.instance()).sync().preserveInsertionOrder().build();
    }

    @Test
    void pendingCategoryResetPutsThatCategoryBackInTheSavedFile(@TempDir Path dir) {
        Path path = dir.resolve("lotrinfo-client.toml");
        Config.SPEC.setConfig(file(path));
        Config.HUD_X_PERCENT.set(40.0);
        Config.ENABLE_TIME_HUD.set(false);
        Config.ENABLE_KEG_INFO.set(false);

        ConfigReset.pendingResetHud = true;
        ConfigReset.processResets();

        CommentedFileConfig saved = file(path);
        saved.load();
        assertEquals(0.5, saved.<Double>get("time_hud.position_and_scale.hud_x"));
        assertEquals(true, saved.get("time_hud.enable_hud"));
        assertEquals(false, saved.get("keg_tooltips.enable_keg_info"));
        assertFalse(ConfigReset.pendingResetHud);
    }
}
