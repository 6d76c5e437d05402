// Stand-in for the game server's YAML configuration: sections under dotted paths, read and
// written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration implements ConfigurationSection {
    private Map<String, Object> map;

    public FileConfiguration() {
        this(new LinkedHashMap<>());
    }

    private FileConfiguration(Map<String, Object> map) {
        this.map = map;
    }

    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException {
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            Object root = withStringKeys(new Yaml().load(in));
            map = root instanceof Map ? (Map<String, Object>) root : new LinkedHashMap<>();
        }
    }

    /**
     * Unlike the real save, which creates missing parent folders, this writer fails when the
     * folder does not exist.
     */
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(map, out);
        }
    }

    /**
     * A numeric YAML key such as 2: becomes "2", as paths are strings.
     */
    private static Object withStringKeys(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> section = new LinkedHashMap<>();
        ((Map<?, ?>) value).forEach((key, child) -> section.put(String.valueOf(key), withStringKeys(child)));
        return section;
    }

    /**
     * Null when a section on the way is missing or is not a section.
     */
    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    /**
     * Creates the sections on the way, replacing any other value there; null removes the value.
     */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                section.put(keys[i], next = new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) next;
        }
        String last = keys[keys.length - 1];
        if (value == null) section.remove(last);
        else section.put(last, value);
    }

    /**
     * Lists the keys of this section alone; the plug-in asks for no deeper ones.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    public long getLong(String path) {
        // Missing or non-numeric values give 0 here, whereas the real getLong(path) first tries
        // the configuration's defaults, which a plug-in's config takes from its shipped
        // config.yml.
        return getLong(path, 0);
    }

    public long getLong(String path, long def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    public int getInt(String path) {
        return (int) getLong(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        List<?> values = getList(path);
        // Any non-null element is turned into text here, whereas the real one keeps only strings,
        // numbers, booleans and characters.
        if (values != null) for (Object value : values) if (value != null) list.add(value.toString());
        return list;
    }

    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new FileConfiguration((Map<String, Object>) value) : null;
    }
}
