// Stand-in for Forge's ForgeConfigSpec: typed config values with defaults and ranges, backed by a night-config TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Function;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig config = CommentedConfig.inMemory();

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
        values.forEach(v -> { v.spec = this; config.set(v.path, v.def); });
    }

    /**
     * Reads the file directly when called, unlike Forge, whose config tracker opens and corrects
     * the file for a registered mod config.
     */
    public synchronized void load(Path file) throws java.io.IOException {
        Files.createDirectories(file.getParent());
        CommentedFileConfig fileConfig = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        fileConfig.load();
        sectionComments.forEach(fileConfig::setComment);
        for (ConfigValue<?> v : values) {
            Object raw = fileConfig.get(v.path);
            // Any value that fails its check goes back to the default, unlike Forge, which clamps
            // an out-of-range number to the nearer bound and uses the default only for a wrong
            // type.
            if (!v.valid(raw)) fileConfig.set(v.path, v.def);
            if (v.comment != null) fileConfig.setComment(v.path, v.comment);
        }
        config = fileConfig;
        fileConfig.save();
    }

    public synchronized void save() {
        if (config instanceof CommentedFileConfig file) file.save();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.addAll(Arrays.asList(name.split("\\.")));
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value, String range) {
            value.comment = comment == null ? range : range == null ? comment : comment + "\n" + range;
            comment = null;
            values.add(value);
            return value;
        }

        private List<String> pathOf(String name) {
            List<String> p = new ArrayList<>(path);
            p.addAll(Arrays.asList(name.split("\\.")));
            return List.copyOf(p);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(pathOf(name), defaultValue), null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(pathOf(name), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(pathOf(name), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, build());
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T def;
        String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T def) {
            this.path = path;
            this.def = def;
        }

        boolean valid(Object raw) { return def.getClass().isInstance(raw); }

        @SuppressWarnings("unchecked")
        T convert(Object raw) { return (T) raw; }

        public T get() {
            synchronized (spec) { return convert(spec.config.get(path)); }
        }

        public void set(T value) {
            synchronized (spec) { spec.config.set(path, value); }
        }

        public T getDefault() { return def; }

        public void save() { spec.save(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) { super(path, def); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, int def, int min, int max) {
            super(path, def);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean valid(Object raw) { return raw instanceof Integer i && i >= min && i <= max; }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(List<String> path, double def, double min, double max) {
            super(path, def);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean valid(Object raw) { return raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max; }

        @Override
        Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    }
}
