// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.IFormattableTextComponent.
package net.minecraft.util.text;

import java.util.function.UnaryOperator;

public interface IFormattableTextComponent extends ITextComponent {
    /** setStyle */
    IFormattableTextComponent func_230530_a_(Style style);

    /** append */
    IFormattableTextComponent func_230529_a_(ITextComponent sibling);

    /** append(String) */
    default IFormattableTextComponent func_240702_b_(String text) {
        return func_230529_a_(new StringTextComponent(text));
    }

    /** withStyle(UnaryOperator) */
    default IFormattableTextComponent func_240700_a_(UnaryOperator<Style> modifier) {
        return func_230530_a_(modifier.apply(func_150256_b()));
    }

    /** mergeStyle: the given style over this one */
    default IFormattableTextComponent func_240703_c_(Style style) {
        return func_230530_a_(style.inherit(func_150256_b()));
    }

    default IFormattableTextComponent withStyle(TextFormatting format) {
        return func_230530_a_(func_150256_b().applyFormat(format));
    }

    /** withStyle(TextFormatting), the SRG name of withStyle */
    default IFormattableTextComponent func_240699_a_(TextFormatting format) {
        return withStyle(format);
    }

    /** withStyle(TextFormatting...) */
    default IFormattableTextComponent func_240701_a_(TextFormatting... formats) {
        Style style = func_150256_b();
        for (TextFormatting format : formats) style = style.applyFormat(format);
        return func_230530_a_(style);
    }
}
