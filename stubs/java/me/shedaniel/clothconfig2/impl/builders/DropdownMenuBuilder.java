// Stand-in for Cloth Config's me.shedaniel.clothconfig2.impl.builders.DropdownMenuBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.util.text.ITextComponent;

public class DropdownMenuBuilder<T> extends FieldBuilder<T, AbstractConfigListEntry<T>> {
    /**
     * Cloth Config's builder takes a top cell and a cell creator instead of a value.
     */
    public DropdownMenuBuilder(ITextComponent fieldName, T value) {
        super(new AbstractConfigListEntry<>(AbstractConfigListEntry.Kind.DROPDOWN, fieldName, value));
    }
}
