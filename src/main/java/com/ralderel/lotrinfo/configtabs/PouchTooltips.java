/*
 * Adds the pouch display category to a Cloth Config screen, turning Config values and one
 * KeybindSetup key binding into editable entries whose save consumers write the edits back. build
 * reads each current value when it is called and registers the entries in screen order: toggles, a
 * hover key field, a color field, a description line, and four subcategories that each hold a hide
 * and invert toggle pair. The hover key entry is kept in a local so the mouse reset toggle can
 * read its value. Colors are stored as "#RRGGBB" strings and converted to ints for the widget,
 * then back to strings on save.
 */
package com.ralderel.lotrinfo.configtabs;

import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.ConfigLibs;
import com.ralderel.lotrinfo.system.KeybindSetup;

import java.util.Optional;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.api.Modifier;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;
import me.shedaniel.clothconfig2.gui.entries.KeyCodeEntry;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class PouchTooltips {
    public static void build(ConfigBuilder builder, ConfigEntryBuilder eb) {
        // getOrCreateCategory reuses a category that has the same title, so the entries below
        // append to that tab rather than opening a new one.
        ConfigCategory pouch = builder.getOrCreateCategory(new TranslationTextComponent("lotrinfo.config.pouch_display"));

        // Each toggle starts at the stored Config value; setDefaultValue only supplies what the
        // reset button restores, and the save consumer writes the edited value back when the
        // screen is saved.
        pouch.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.enable_pouch"), Config.ENABLE_POUCH_TOOLTIPS.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.enable_pouch.tooltip")))
                .setSaveConsumer(Config.ENABLE_POUCH_TOOLTIPS::set).build());

        pouch.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.pouch_key"), Config.POUCH_KEY_REQUIRED.get())
                .setDefaultValue(false).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.pouch_key.tooltip")))
                .setSaveConsumer(Config.POUCH_KEY_REQUIRED::set).build());

        pouch.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.deitalicize_name"), Config.DEITALICIZE_NAMES.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.deitalicize_name.tooltip")))
                .setSaveConsumer(Config.DEITALICIZE_NAMES::set).build());

        // Kept in a local rather than added inline because the mouse reset entry below reads its
        // current value in its requirement and tooltip lambdas. Its starting value comes from the
        // live key binding, not from Config.
        KeyCodeEntry hoverKeyEntry = eb.startModifierKeyCodeField(new TranslationTextComponent("lotrinfo.config.pouch.hover_inside_key"), ConfigLibs.getCurrentModifierKey(KeybindSetup.pouchHoverInside))
                .setDefaultValue(ModifierKeyCode.of(InputMappings.func_197955_a("key.keyboard.left.control"), Modifier.of((short) 0)))
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.pouch.hover_inside_key.tooltip")))
                .setModifierSaveConsumer(modCode -> {
                    // On save the Cloth modifier is converted to the Forge form and applied to the
                    // binding directly; nothing is written to Config for this key.
                    KeybindSetup.pouchHoverInside.setKeyModifierAndCode(
                            ConfigLibs.getForgeModifier(modCode.getModifier()),
                            modCode.getKeyCode()
                    );
                    KeyBinding.func_74508_b(); // Rebuild the key binding lookup so the new key takes effect
                }).build();
        pouch.addEntry(hoverKeyEntry);

        // The requirement is checked against the hover key field's current value, so this toggle
        // is locked whenever that key equals InputMappings.field_197958_a, even before the screen
        // is saved.
        pouch.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.pouch.mouse_reset"), Config.MOUSE_RESET.get())
                .setDefaultValue(true).setRequirement(() -> !hoverKeyEntry.getValue().getKeyCode().equals(InputMappings.field_197958_a))
                .setTooltipSupplier(() -> {
                    // Repeats the requirement's test so that a locked toggle explains itself,
                    // naming the hover key field through the lotrinfo.config.requires translation.
                    if (hoverKeyEntry.getValue().getKeyCode().equals(InputMappings.field_197958_a)) {
                        return Optional.of(new ITextComponent[]{new TranslationTextComponent("lotrinfo.config.requires", hoverKeyEntry.getFieldName())});
                    }
                    return Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.pouch.mouse_reset.tooltip"));
                }).setSaveConsumer(Config.MOUSE_RESET::set).build());

        pouch.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.pouch_color"), Config.ENABLE_POUCH_COLORING.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.pouch_color.tooltip")))
                .setSaveConsumer(Config.ENABLE_POUCH_COLORING::set).build());

        // The hex is parsed as a long and then cast, because Integer.parseInt rejects anything
        // above 7FFFFFFF; for example "#FFFFFF" gives 16777215, and an eight-digit value such as
        // "#FF000000" would wrap to a negative int instead of throwing.
        int defaultColor = (int) Long.parseLong(Config.Defaults.DEFAULT_BACKGROUND_COLOR.replace("#", ""), 16);
        pouch.addEntry(eb.startColorField(new TranslationTextComponent("lotrinfo.config.pouch_bg"),
                        (int) Long.parseLong(Config.DEFAULT_BACKGROUND_COLOR.get().replace("#", ""), 16)
                ).setDefaultValue(defaultColor).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.pouch_bg.tooltip")))
                .setSaveConsumer(val -> Config.DEFAULT_BACKGROUND_COLOR.set(String.format("#%06X", 0xFFFFFF & val))).build());

        // A description line that carries only a tooltip; it has no save consumer and changes no
        // setting.
        pouch.addEntry(eb.startTextDescription(new TranslationTextComponent("lotrinfo.config.hidden_lore"))
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hidden_lore.tooltip"))).build());

        // All four subcategories below share one shape: a hide toggle and an invert toggle are
        // added to the sub-builder, which is then built into a single entry of the category.
        SubCategoryBuilder itemsSub = eb.startSubCategory(new TranslationTextComponent("lotrinfo.config.group.items"));
        itemsSub.add(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.hide_items"), Config.HIDE_ITEM_LIST.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hide_items.tooltip")))
                .setSaveConsumer(Config.HIDE_ITEM_LIST::set).build());
        // Unlike the other three invert toggles, this one defaults to false.
        itemsSub.add(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.invert_items"), Config.INVERT_HIDE_ITEM_LIST.get())
                .setDefaultValue(false).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.invert_items.tooltip")))
                .setSaveConsumer(Config.INVERT_HIDE_ITEM_LIST::set).build());
        pouch.addEntry(itemsSub.build());

        SubCategoryBuilder slotsSub = eb.startSubCategory(new TranslationTextComponent("lotrinfo.config.group.slots"));
        slotsSub.add(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.hide_slots"), Config.HIDE_SLOTS_IN_USE.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hide_slots.tooltip")))
                .setSaveConsumer(Config.HIDE_SLOTS_IN_USE::set).build());
        slotsSub.add(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.invert_slots"), Config.INVERT_HIDE_SLOTS.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.invert_slots.tooltip")))
                .setSaveConsumer(Config.INVERT_HIDE_SLOTS::set).build());
        pouch.addEntry(slotsSub.build());

        SubCategoryBuilder dyedSub = eb.startSubCategory(new TranslationTextComponent("lotrinfo.config.group.dyed"));
        dyedSub.add(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.hide_dyed"), Config.HIDE_DYED.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hide_dyed.tooltip")))
                .setSaveConsumer(Config.HIDE_DYED::set).build());
        dyedSub.add(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.invert_dyed"), Config.INVERT_HIDE_DYED.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.invert_dyed.tooltip")))
                .setSaveConsumer(Config.INVERT_HIDE_DYED::set).build());
        pouch.addEntry(dyedSub.build());

        SubCategoryBuilder pickedSub = eb.startSubCategory(new TranslationTextComponent("lotrinfo.config.group.picked"));
        pickedSub.add(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.hide_picked"), Config.HIDE_PICKED_UP_TEXT.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hide_picked.tooltip")))
                .setSaveConsumer(Config.HIDE_PICKED_UP_TEXT::set).build());
        pickedSub.add(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.invert_picked"), Config.INVERT_HIDE_PICKED_UP.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.invert_picked.tooltip")))
                .setSaveConsumer(Config.INVERT_HIDE_PICKED_UP::set).build());
        pouch.addEntry(pickedSub.build());
    }
}
