// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Reads and writes the configuration as UTF-8 YAML; an ItemStack is a map marked "==". */
public class YamlConfiguration extends FileConfiguration {

    private static final String ITEM_STACK = "org.bukkit.inventory.ItemStack";

    /** A missing file gives an empty configuration. */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                if (fromYaml(new Yaml().load(reader)) instanceof Map<?, ?> values) {
                    config.root.putAll((Map<String, Object>) values);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(toYaml(root));
    }

    @SuppressWarnings("unchecked")
    private static Object fromYaml(Object value) {
        if (!(value instanceof Map<?, ?> section)) {
            return value;
        }
        // Only the ItemStack class name is turned back into an object here, whereas Bukkit
        // deserializes any registered serializable type marked with "==".
        if (ITEM_STACK.equals(section.get("=="))) {
            return ItemStack.deserialize((Map<String, Object>) section);
        }
        // Nested maps stay plain maps here, where Bukkit makes them configuration sections.
        Map<String, Object> values = new LinkedHashMap<>();
        section.forEach((key, child) -> values.put(String.valueOf(key), fromYaml(child)));
        return values;
    }

    private static Object toYaml(Object value) {
        Map<String, Object> values = new LinkedHashMap<>();
        if (value instanceof ItemStack item) {
            values.put("==", ITEM_STACK);
            values.putAll(item.serialize());
        } else if (value instanceof Map<?, ?> section) {
            section.forEach((key, child) -> values.put(String.valueOf(key), toYaml(child)));
        } else {
            return value;
        }
        return values;
    }
}
