// Stand-in for Minecraft 1.16.5's net.minecraft.util.IReorderingProcessor: one wrapped line of text.
package net.minecraft.util;

import java.util.function.BiConsumer;
import net.minecraft.util.text.Style;

@FunctionalInterface
public interface IReorderingProcessor {
    void accept(BiConsumer<Style, String> out);
}
