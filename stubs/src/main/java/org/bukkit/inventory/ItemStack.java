// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** The item's meta, or a new empty one (a SkullMeta for a head) when it has none. */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta;
        }
        return type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    /** Material, name and lore, as the configuration saves them. */
    public Map<String, Object> serialize() {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("type", type.name());
        if (meta != null) {
            values.put("name", meta.getDisplayName());
            values.put("lore", meta.getLore());
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> values) {
        ItemStack item = new ItemStack(Material.valueOf((String) values.get("type")));
        if (values.containsKey("name")) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName((String) values.get("name"));
            meta.setLore((List<String>) values.get("lore"));
            item.setItemMeta(meta);
        }
        return item;
    }

    @Override
    public String toString() {
        return type + (meta == null ? "" : " \"" + meta.getDisplayName() + "\" " + meta.getLore());
    }
}
