// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.ITextComponent.
package net.minecraft.util.text;

import com.mojang.brigadier.Message;
import java.util.List;

public interface ITextComponent extends Message, ITextProperties {
    /** getStyle */
    Style func_150256_b();

    /** getSiblings */
    List<ITextComponent> func_150253_a();

    /** copy: this component and its siblings, with the same styles */
    IFormattableTextComponent func_230532_e_();

    @Override
    default String getString() {
        return ITextProperties.super.getString();
    }
}
