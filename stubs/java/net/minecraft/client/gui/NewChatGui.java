// Stand-in for Minecraft 1.16.5's net.minecraft.client.gui.NewChatGui: chat lines are printed as the
// player reads them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.text.ITextComponent;

public class NewChatGui {
    private final List<String> recentChat = new ArrayList<>();

    /** addMessage */
    public void func_146227_a(ITextComponent message) {
        for (String line : FontRenderer.legacy(message).split("\n")) System.out.println("[chat] " + line);
    }

    /** addRecentChat: the line goes into the history that the up arrow brings back */
    public void func_146239_a(String message) {
        if (recentChat.isEmpty() || !recentChat.get(recentChat.size() - 1).equals(message)) recentChat.add(message);
    }
}
