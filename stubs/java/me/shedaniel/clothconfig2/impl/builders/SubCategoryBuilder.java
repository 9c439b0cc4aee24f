// Stand-in for Cloth Config's me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder: a group of
// entries under one label.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.Optional;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.util.text.ITextComponent;

public class SubCategoryBuilder extends ArrayList<AbstractConfigListEntry<?>> {
    private final AbstractConfigListEntry<Object> entry;

    public SubCategoryBuilder(ITextComponent fieldName) {
        entry = new AbstractConfigListEntry<>(AbstractConfigListEntry.Kind.SUBCATEGORY, fieldName, null);
    }

    public SubCategoryBuilder setTooltip(ITextComponent... tooltip) {
        entry.tooltip = () -> Optional.of(tooltip);
        return this;
    }

    public AbstractConfigListEntry<Object> build() {
        // Appends on each call, so building twice repeats the children; Cloth Config makes a new
        // entry.
        entry.children.addAll(this);
        return entry;
    }
}
