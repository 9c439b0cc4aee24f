// Stand-in for Cloth Config's me.shedaniel.clothconfig2.api.AbstractConfigListEntry: one entry of a
// config screen, of one of the kinds the entry builder makes, with its label, value, default,
// requirement, tooltip and save consumer.
package me.shedaniel.clothconfig2.api;

import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Cloth Config's class of this name is abstract, and each entry kind draws its own widget; this
 * stub is one concrete class that switches on kind and is edited through typed text.
 */
public class AbstractConfigListEntry<T> {
    public enum Kind { TOGGLE, KEY, DOUBLE, INT, TEXT, LIST, DROPDOWN, ENUM, COLOR, ALPHA_COLOR, DESCRIPTION, SUBCATEGORY }

    public final Kind kind;
    private final ITextComponent fieldName;
    protected T value;
    public T defaultValue;
    public Supplier<Optional<ITextComponent[]>> tooltip = Optional::empty;
    public Consumer<T> saveConsumer;
    public Requirement requirement = () -> true;
    public Function<Boolean, ITextComponent> yesNo = b -> new TranslationTextComponent("text.cloth-config.boolean.value." + b);
    public Function<Enum, ITextComponent> enumNames = e -> new TranslationTextComponent(e.name());
    public Comparable<T> min;
    public Comparable<T> max;
    public Class<?> enumClass;
    public final List<AbstractConfigListEntry<?>> children = new ArrayList<>();
    public final List<T> selections = new ArrayList<>();

    public AbstractConfigListEntry(Kind kind, ITextComponent fieldName, T value) {
        this.kind = kind;
        this.fieldName = fieldName;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public ITextComponent getFieldName() {
        return fieldName;
    }

    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
        for (AbstractConfigListEntry<?> child : children) child.save();
    }

    public String display(Object v) {
        if (v == null) return "-";
        switch (kind) {
            case TOGGLE: return FontRenderer.legacy(yesNo.apply((Boolean) v));
            case ENUM: return FontRenderer.legacy(enumNames.apply((Enum) v));
            case COLOR: return String.format("#%06X", (Integer) v & 0xFFFFFF);
            case ALPHA_COLOR: return String.format("#%08X", (Integer) v);
            default: return String.valueOf(v);
        }
    }

    /** Takes what the player typed into the entry; an error text when the entry does not accept it. */
    @SuppressWarnings("unchecked")
    public String edit(String input) {
        if (!requirement.check()) return "is disabled";
        Object parsed;
        try {
            parsed = parse(input);
        } catch (RuntimeException e) {
            return "does not take " + input;
        }
        if (parsed == null || min != null && min.compareTo((T) parsed) > 0 || max != null && max.compareTo((T) parsed) < 0) {
            return "does not take " + input;
        }
        value = (T) parsed;
        return null;
    }

    private Object parse(String input) {
        switch (kind) {
            case TOGGLE: return input.equals("true") ? Boolean.TRUE : input.equals("false") ? Boolean.FALSE : null;
            case KEY: return ModifierKeyCode.parse(input);
            case DOUBLE: return Double.parseDouble(input);
            case INT: return Integer.parseInt(input);
            case TEXT: return input;
            case DROPDOWN: return selections.contains(input) ? input : null;
            case LIST: {
                List<String> list = new ArrayList<>();
                new JsonParser().parse(input).getAsJsonArray().forEach(e -> list.add(e.getAsString()));
                return list;
            }
            case ENUM:
                for (Object constant : enumClass.getEnumConstants()) if (((Enum<?>) constant).name().equalsIgnoreCase(input)) return constant;
                return null;
            case COLOR: return input.matches("#[0-9A-Fa-f]{6}") ? Integer.parseInt(input.substring(1), 16) : null;
            case ALPHA_COLOR: return input.matches("#[0-9A-Fa-f]{8}") ? (int) Long.parseLong(input.substring(1), 16) : null;
            default: return null;
        }
    }
}
