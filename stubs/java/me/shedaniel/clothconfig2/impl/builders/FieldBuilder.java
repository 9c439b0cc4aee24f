// Stand-in for Cloth Config's me.shedaniel.clothconfig2.impl.builders.FieldBuilder and the builders of
// each entry kind: each setter fills in the entry that build() hands back.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;
import me.shedaniel.clothconfig2.api.Requirement;
import net.minecraft.util.text.ITextComponent;

public class FieldBuilder<T, A extends AbstractConfigListEntry<T>> {
    protected final A entry;

    public FieldBuilder(A entry) {
        this.entry = entry;
    }

    public FieldBuilder<T, A> setDefaultValue(T defaultValue) {
        entry.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T, A> setTooltipSupplier(Supplier<Optional<ITextComponent[]>> tooltip) {
        entry.tooltip = tooltip;
        return this;
    }

    public FieldBuilder<T, A> setSaveConsumer(Consumer<T> saveConsumer) {
        entry.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T, A> setRequirement(Requirement requirement) {
        entry.requirement = requirement;
        return this;
    }

    public FieldBuilder<T, A> setYesNoTextSupplier(Function<Boolean, ITextComponent> yesNo) {
        entry.yesNo = yesNo;
        return this;
    }

    public FieldBuilder<T, A> setEnumNameProvider(Function<Enum, ITextComponent> enumNames) {
        entry.enumNames = enumNames;
        return this;
    }

    public FieldBuilder<T, A> setMin(T min) {
        entry.min = (Comparable<T>) min;
        return this;
    }

    public FieldBuilder<T, A> setMax(T max) {
        entry.max = (Comparable<T>) max;
        return this;
    }

    public FieldBuilder<T, A> setSelections(Iterable<T> selections) {
        selections.forEach(entry.selections::add);
        return this;
    }

    @SuppressWarnings("unchecked")
    public FieldBuilder<T, A> setModifierSaveConsumer(Consumer<ModifierKeyCode> saveConsumer) {
        entry.saveConsumer = (Consumer<T>) saveConsumer;
        return this;
    }

    /**
     * Returns the one entry the setters filled, the same object on every call, whereas Cloth
     * Config's builders make a new entry in each build().
     */
    public A build() {
        return entry;
    }
}
