// Stand-in for Forge 36's net.minecraftforge.eventbus.api.EventPriority, highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
