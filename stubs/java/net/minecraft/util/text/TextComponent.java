// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.TextComponent: style and siblings.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Equality is by identity here; Minecraft's TextComponent compares style and siblings.
 */
public abstract class TextComponent implements IFormattableTextComponent {
    protected final List<ITextComponent> siblings = new ArrayList<>();
    private Style style = Style.field_240709_b_;

    /** Hands this component's own text, without siblings, to the consumer. */
    protected abstract void visitSelf(Style style, BiConsumer<Style, String> out);

    /** A copy of this component alone, with no style and no siblings. */
    protected abstract TextComponent plainCopy();

    public void visit(Style parent, BiConsumer<Style, String> out) {
        Style own = style.inherit(parent);
        visitSelf(own, out);
        for (ITextComponent sibling : siblings) {
            if (sibling instanceof TextComponent) ((TextComponent) sibling).visit(own, out);
            else sibling.visit(out);
        }
    }

    @Override
    public void visit(BiConsumer<Style, String> out) {
        visit(Style.field_240709_b_, out);
    }

    @Override
    public Style func_150256_b() {
        return style;
    }

    @Override
    public List<ITextComponent> func_150253_a() {
        return siblings;
    }

    @Override
    public IFormattableTextComponent func_230530_a_(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public IFormattableTextComponent func_230529_a_(ITextComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public IFormattableTextComponent func_230532_e_() {
        TextComponent copy = plainCopy();
        copy.style = style;
        for (ITextComponent sibling : siblings) copy.siblings.add(sibling.func_230532_e_());
        return copy;
    }
}
