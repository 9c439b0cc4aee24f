// Stand-in for Cloth Config's me.shedaniel.clothconfig2.api.ConfigEntryBuilder.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry.Kind;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.KeyCodeEntry;
import me.shedaniel.clothconfig2.gui.entries.StringListListEntry;
import me.shedaniel.clothconfig2.impl.builders.DropdownMenuBuilder;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.util.text.ITextComponent;

public class ConfigEntryBuilder {
    /**
     * Every number, text and color field here is this one shared entry class switched on kind,
     * where Cloth Config has a separate entry class for each.
     */
    private static <T> FieldBuilder<T, AbstractConfigListEntry<T>> field(Kind kind, ITextComponent fieldName, T value) {
        return new FieldBuilder<>(new AbstractConfigListEntry<>(kind, fieldName, value));
    }

    public FieldBuilder<Boolean, BooleanListEntry> startBooleanToggle(ITextComponent fieldName, boolean value) {
        return new FieldBuilder<>(new BooleanListEntry(fieldName, value));
    }

    public FieldBuilder<ModifierKeyCode, KeyCodeEntry> startModifierKeyCodeField(ITextComponent fieldName, ModifierKeyCode value) {
        return new FieldBuilder<>(new KeyCodeEntry(fieldName, value));
    }

    public FieldBuilder<List<String>, StringListListEntry> startStrList(ITextComponent fieldName, List<String> value) {
        return new FieldBuilder<>(new StringListListEntry(fieldName, value));
    }

    public FieldBuilder<Double, AbstractConfigListEntry<Double>> startDoubleField(ITextComponent fieldName, double value) {
        return field(Kind.DOUBLE, fieldName, value);
    }

    public FieldBuilder<Integer, AbstractConfigListEntry<Integer>> startIntField(ITextComponent fieldName, int value) {
        return field(Kind.INT, fieldName, value);
    }

    public FieldBuilder<String, AbstractConfigListEntry<String>> startTextField(ITextComponent fieldName, String value) {
        return field(Kind.TEXT, fieldName, value);
    }

    public FieldBuilder<Integer, AbstractConfigListEntry<Integer>> startColorField(ITextComponent fieldName, int value) {
        return field(Kind.COLOR, fieldName, value);
    }

    public FieldBuilder<Integer, AbstractConfigListEntry<Integer>> startAlphaColorField(ITextComponent fieldName, int value) {
        return field(Kind.ALPHA_COLOR, fieldName, value);
    }

    public <T extends Enum<?>> FieldBuilder<T, AbstractConfigListEntry<T>> startEnumSelector(ITextComponent fieldName, Class<? extends T> clazz, T value) {
        FieldBuilder<T, AbstractConfigListEntry<T>> builder = field(Kind.ENUM, fieldName, value);
        builder.build().enumClass = clazz;
        return builder;
    }

    public DropdownMenuBuilder<String> startStringDropdownMenu(ITextComponent fieldName, String value) {
        return new DropdownMenuBuilder<>(fieldName, value);
    }

    public FieldBuilder<ITextComponent, AbstractConfigListEntry<ITextComponent>> startTextDescription(ITextComponent text) {
        return field(Kind.DESCRIPTION, text, null);
    }

    public SubCategoryBuilder startSubCategory(ITextComponent fieldName) {
        return new SubCategoryBuilder(fieldName);
    }
}
