// Stand-in for Cloth Config's me.shedaniel.clothconfig2.gui.entries.KeyCodeEntry: a key with modifiers.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;
import net.minecraft.util.text.ITextComponent;

public class KeyCodeEntry extends AbstractConfigListEntry<ModifierKeyCode> {
    /**
     * Unlike Cloth Config's, takes no default supplier or save consumer.
     */
    public KeyCodeEntry(ITextComponent fieldName, ModifierKeyCode value) {
        super(Kind.KEY, fieldName, value);
    }
}
