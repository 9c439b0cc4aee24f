// Stand-in for Forge 36's net.minecraftforge.common.ForgeConfigSpec, on night-config: a tree of typed
// values with defaults, bound to a (file) config, where missing, mistyped or out-of-range values are
// put right when the config is bound.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.InMemoryFormat;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final Config values;
    private final Map<List<String>, ConfigValue<?>> specs;
    private CommentedConfig childConfig;

    private ForgeConfigSpec(Config values, Map<List<String>, ConfigValue<?>> specs) {
        this.values = values;
        this.specs = specs;
    }

    public UnmodifiableConfig getValues() {
        return values;
    }

    public void setConfig(CommentedConfig config) {
        this.childConfig = config;
        if (correct(config) && config instanceof FileConfig) ((FileConfig) config).save();
    }

    public void save() {
        if (childConfig instanceof FileConfig) ((FileConfig) childConfig).save();
    }

    /** Puts every value right and drops what the spec does not hold; tells whether anything changed. */
    private boolean correct(CommentedConfig config) {
        boolean changed = dropUnknown(config, new ArrayList<>());
        for (Map.Entry<List<String>, ConfigValue<?>> e : specs.entrySet()) {
            ConfigValue<?> value = e.getValue();
            Object raw = config.get(e.getKey());
            Object right = value.correct(raw);
            if (right != raw) {
                config.set(e.getKey(), right);
                changed = true;
            }
            // A comment is written only where none is, and writing it is not counted as a change;
            // Forge rewrites any differing comment and saves the file for it.
            if (value.comment != null && config.getComment(e.getKey()) == null) config.setComment(e.getKey(), value.comment);
        }
        return changed;
    }

    private boolean dropUnknown(UnmodifiableConfig config, List<String> path) {
        boolean changed = false;
        for (UnmodifiableConfig.Entry entry : new ArrayList<>(config.entrySet())) {
            List<String> child = new ArrayList<>(path);
            child.add(entry.getKey());
            boolean known = specs.keySet().stream().anyMatch(p -> p.size() >= child.size() && p.subList(0, child.size()).equals(child));
            if (!known) {
                ((Config) config).remove(Collections.singletonList(entry.getKey()));
                changed = true;
            } else if (entry.getValue() instanceof UnmodifiableConfig) {
                changed |= dropUnknown(entry.getValue(), child);
            }
        }
        return changed;
    }

    public static class Builder {
        private final Config values = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
        private final Map<List<String>, ConfigValue<?>> specs = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder comment(String... comment) {
            this.comment = String.join("\n", comment);
            return this;
        }

        /** The screen's translation key; the file does not hold it. */
        public Builder translation(String translationKey) {
            // The key is dropped here; Forge keeps it with the next value defined.
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            // A pending comment is dropped here; Forge writes it on the section being pushed.
            comment = null;
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop more elements than are on the stack");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path(path), defaultValue, o -> o != null && defaultValue.getClass().isInstance(o), null));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), defaultValue, min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(path(path), defaultValue));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(path), defaultValue,
                    o -> o instanceof List && ((List<?>) o).stream().allMatch(elementValidator), null));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values, specs);
            for (ConfigValue<?> value : specs.values()) value.spec = spec;
            return spec;
        }

        private List<String> path(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            return full;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            if (comment != null) value.comment = value.comment == null ? comment : comment + "\n" + value.comment;
            comment = null;
            values.set(value.path, value);
            specs.put(value.path, value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final Function<Object, Object> fix;
        String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, Function<Object, Object> fix) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.fix = fix;
        }

        public List<String> getPath() {
            return new ArrayList<>(path);
        }

        public T get() {
            if (spec == null || spec.childConfig == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            Object raw = spec.childConfig.get(path);
            return raw == null ? defaultValue : convert(raw);
        }

        @SuppressWarnings("unchecked")
        protected T convert(Object raw) {
            return (T) raw;
        }

        public void set(T value) {
            spec.childConfig.set(path, value);
        }

        /** The value itself when it is right, else the value put right, else the default. */
        Object correct(Object raw) {
            if (validator.test(raw)) return raw;
            Object fixed = raw == null || fix == null ? null : fix.apply(raw);
            return fixed != null ? fixed : stored(defaultValue);
        }

        protected Object stored(T value) {
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, o -> o instanceof Boolean, null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, o -> o instanceof Integer && (Integer) o >= min && (Integer) o <= max,
                    o -> o instanceof Number ? (Object) Math.max(min, Math.min(max, ((Number) o).intValue())) : null);
            comment = "Range: " + min + " ~ " + max;
        }

        @Override
        protected Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, o -> o instanceof Double && (Double) o >= min && (Double) o <= max,
                    o -> o instanceof Number ? (Object) Math.max(min, Math.min(max, ((Number) o).doubleValue())) : null);
            comment = "Range: " + min + " ~ " + max;
        }

        @Override
        protected Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> clazz;

        EnumValue(List<String> path, T defaultValue) {
            // Only an exact name string passes here; Forge's default also accepts enum objects and
            // names in any case.
            super(path, defaultValue, o -> o instanceof String && Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .anyMatch(c -> c.name().equals(o)), null);
            this.clazz = defaultValue.getDeclaringClass();
            comment = "Allowed Values: " + String.join(", ", Arrays.stream(clazz.getEnumConstants()).map(Enum::name).toArray(String[]::new));
        }

        @Override
        protected T convert(Object raw) {
            return raw instanceof Enum ? clazz.cast(raw) : Enum.valueOf(clazz, raw.toString());
        }

        @Override
        public void set(T value) {
            spec.childConfig.set(getPath(), value.name());
        }

        @Override
        protected Object stored(T value) {
            return value.name();
        }
    }
}
