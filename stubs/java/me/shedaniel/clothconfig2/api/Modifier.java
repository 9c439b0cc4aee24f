// Stand-in for Cloth Config's me.shedaniel.clothconfig2.api.Modifier: bit 1 alt, 2 control, 4 shift.
package me.shedaniel.clothconfig2.api;

public final class Modifier {
    private final short value;

    private Modifier(short value) {
        this.value = value;
    }

    public static Modifier of(short value) {
        return new Modifier(value);
    }

    public boolean hasAlt() {
        return (value & 1) != 0;
    }

    public boolean hasControl() {
        return (value & 2) != 0;
    }

    public boolean hasShift() {
        return (value & 4) != 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Modifier && ((Modifier) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return (hasControl() ? "ctrl+" : "") + (hasAlt() ? "alt+" : "") + (hasShift() ? "shift+" : "");
    }
}
