// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.event.ClickEvent.
package net.minecraft.util.text.event;

public class ClickEvent {
    /**
     * Only two of Minecraft's actions.
     */
    public enum Action { OPEN_URL, COPY_TO_CLIPBOARD }

    public final Action action;
    public final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }
}
