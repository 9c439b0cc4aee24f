// Stand-in for Cloth Config's me.shedaniel.clothconfig2.gui.entries.BooleanListEntry: a Yes/No toggle.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.util.text.ITextComponent;

public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    /**
     * Unlike Cloth Config's, takes no default supplier or save consumer.
     */
    public BooleanListEntry(ITextComponent fieldName, boolean value) {
        super(Kind.TOGGLE, fieldName, value);
    }
}
