// Stand-in for Cloth Config's me.shedaniel.clothconfig2.gui.entries.StringListListEntry: a list of lines.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.util.text.ITextComponent;

public class StringListListEntry extends AbstractConfigListEntry<List<String>> {
    public StringListListEntry(ITextComponent fieldName, List<String> value) {
        super(Kind.LIST, fieldName, value);
    }
}
