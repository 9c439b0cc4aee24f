// Stand-in for Cloth Config's me.shedaniel.clothconfig2.api.ConfigCategory: one tab of entries.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.text.ITextComponent;

/**
 * An interface in Cloth Config, a plain class here.
 */
public class ConfigCategory {
    public final ITextComponent name;
    public final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    public ConfigCategory(ITextComponent name) {
        this.name = name;
    }

    public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
        entries.add(entry);
        return this;
    }
}
