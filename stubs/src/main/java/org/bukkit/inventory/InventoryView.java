// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** An inventory as a player has it open. */
public class InventoryView {

    private final Player player;
    private final Inventory topInventory;

    public InventoryView(Player player, Inventory topInventory) {
        this.player = player;
        this.topInventory = topInventory;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public String getTitle() {
        return topInventory.getTitle();
    }

    public void close() {
        player.closeInventory();
    }
}
