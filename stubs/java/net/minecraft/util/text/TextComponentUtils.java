// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.TextComponentUtils.
package net.minecraft.util.text;

import com.mojang.brigadier.Message;

public class TextComponentUtils {
    /** fromMessage */
    public static ITextComponent func_202465_a(Message message) {
        return message instanceof ITextComponent ? (ITextComponent) message : new StringTextComponent(message.getString());
    }
}
