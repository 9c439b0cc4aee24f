// Stand-in for Cloth Config's me.shedaniel.clothconfig2.api.ConfigBuilder: the categories in the order
// they are first asked for.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class ConfigBuilder {
    private final List<ConfigCategory> categories = new ArrayList<>();
    private final ConfigEntryBuilder entryBuilder = new ConfigEntryBuilder();
    private Screen parent;
    private ITextComponent title = new StringTextComponent("");
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(ITextComponent title) {
        this.title = title;
        return this;
    }

    /**
     * The flag is ignored in this stub; Cloth Config's builder stores it, and its screen uses it
     * to decide whether to draw its own background.
     */
    public ConfigBuilder setTransparentBackground(boolean transparent) {
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return entryBuilder;
    }

    public ConfigCategory getOrCreateCategory(ITextComponent name) {
        for (ConfigCategory category : categories) {
            if (category.name.getString().equals(name.getString())) return category;
        }
        ConfigCategory category = new ConfigCategory(name);
        categories.add(category);
        return category;
    }

    public Screen build() {
        return new ClothConfigScreen(parent, title, categories, savingRunnable);
    }
}
