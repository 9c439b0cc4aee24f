// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.ITextProperties: a piece of text with styles.
package net.minecraft.util.text;

import java.util.function.BiConsumer;

public interface ITextProperties {
    /** Hands each run of text to the consumer with its final style. */
    void visit(BiConsumer<Style, String> out);

    default String getString() {
        StringBuilder sb = new StringBuilder();
        visit((style, text) -> sb.append(text));
        return sb.toString();
    }
}
