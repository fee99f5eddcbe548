// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** An item dropped into the world. */
public class Item {

    private final ItemStack itemStack;

    public Item(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}
