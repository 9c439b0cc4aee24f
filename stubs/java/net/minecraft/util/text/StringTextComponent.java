// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.StringTextComponent.
package net.minecraft.util.text;

import java.util.function.BiConsumer;

public class StringTextComponent extends TextComponent {
    public static final ITextComponent field_240750_d_ = new StringTextComponent("");
    private final String text;

    public StringTextComponent(String text) {
        this.text = text;
    }

    @Override
    protected void visitSelf(Style style, BiConsumer<Style, String> out) {
        if (!text.isEmpty()) out.accept(style, text);
    }

    @Override
    protected TextComponent plainCopy() {
        return new StringTextComponent(text);
    }
}
