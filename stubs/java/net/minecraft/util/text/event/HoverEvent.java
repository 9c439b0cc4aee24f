// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.event.HoverEvent.
package net.minecraft.util.text.event;

import net.minecraft.util.text.ITextComponent;

public class HoverEvent {
    /**
     * Only SHOW_TEXT here; Minecraft also shows items, entities.
     */
    public static class Action<T> {
        /** SHOW_TEXT */
        public static final Action<ITextComponent> field_230550_a_ = new Action<>();
    }

    public final Action<?> action;
    public final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }
}
