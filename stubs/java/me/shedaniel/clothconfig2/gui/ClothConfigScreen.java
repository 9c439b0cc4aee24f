// Stand-in for Cloth Config's me.shedaniel.clothconfig2.gui.ClothConfigScreen: shows one tab at a time,
// entries numbered ("3", or "7.2" inside a subcategory). The player picks a tab, edits entries, and
// saves (every entry's save consumer, then the saving runnable, then back to the parent screen) or
// leaves without saving.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import java.util.Optional;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private ConfigCategory selected;

    public ClothConfigScreen(Screen parent, ITextComponent title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
        this.selected = categories.get(0);
    }

    /**
     * Cloth Config's screen draws tabs and entry widgets; this stub prints the selected tab's
     * entries as numbered lines to standard output instead.
     */
    @Override
    public void show() {
        super.show();
        StringBuilder tabs = new StringBuilder("[screen] tabs:");
        for (ConfigCategory category : categories) {
            String name = FontRenderer.legacy(category.name);
            tabs.append(' ').append(category == selected ? "[" + name + "]" : name);
        }
        System.out.println(tabs);
        for (int i = 0; i < selected.entries.size(); i++) print(String.valueOf(i + 1), selected.entries.get(i));
    }

    private void print(String number, AbstractConfigListEntry<?> entry) {
        StringBuilder line = new StringBuilder("[screen] " + number + ". " + FontRenderer.legacy(entry.getFieldName()));
        if (entry.kind != AbstractConfigListEntry.Kind.DESCRIPTION && entry.kind != AbstractConfigListEntry.Kind.SUBCATEGORY) {
            line.append(": ").append(entry.display(entry.getValue())).append(" (default: ").append(entry.display(entry.defaultValue)).append(')');
        }
        if (!entry.requirement.check()) line.append(" (disabled)");
        System.out.println(line.toString().replace("\n", "\n[screen]     "));
        Optional<ITextComponent[]> tooltip = entry.tooltip.get();
        if (tooltip.isPresent()) {
            for (ITextComponent tip : tooltip.get()) System.out.println("[screen]     " + FontRenderer.legacy(tip));
        }
        for (int i = 0; i < entry.children.size(); i++) print(number + "." + (i + 1), entry.children.get(i));
    }

    private AbstractConfigListEntry<?> find(String number) {
        String[] path = number.split("\\.");
        AbstractConfigListEntry<?> entry = selected.entries.get(Integer.parseInt(path[0]) - 1);
        for (int i = 1; i < path.length; i++) entry = entry.children.get(Integer.parseInt(path[i]) - 1);
        return entry;
    }

    /** "tab NAME", "set N VALUE", "save", "cancel". */
    @Override
    public boolean act(String verb, String argument) {
        // Cloth Config's screen takes input from mouse and keyboard widgets; this stub takes typed
        // commands instead and returns false for any verb it does not know.
        switch (verb) {
            case "tab":
                for (ConfigCategory category : categories) if (category.name.getString().equalsIgnoreCase(argument)) selected = category;
                show();
                return true;
            case "set":
                String[] parts = argument.split(" ", 2);
                String error = find(parts[0]).edit(parts.length > 1 ? parts[1] : "");
                if (error != null) System.out.println("[screen] entry " + parts[0] + " " + error);
                else print(parts[0], find(parts[0]));
                return true;
            case "save":
                for (ConfigCategory category : categories) category.entries.forEach(AbstractConfigListEntry::save);
                savingRunnable.run();
                minecraft.func_147108_a(parent);
                return true;
            case "cancel":
                minecraft.func_147108_a(parent);
                return true;
            default:
                return false;
        }
    }
}
