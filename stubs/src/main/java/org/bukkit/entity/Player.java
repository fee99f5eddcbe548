// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/** An online player, in the world "world"; what reaches the player is printed on the console. */
public class Player extends OfflinePlayer implements HumanEntity, CommandSender {

    private final Server server;
    private final World world = new World("world");
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openInventory;

    public Player(Server server, String name) {
        super(name, 0);
        this.server = server;
    }

    /** The offline-mode UUID, made from the name. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public String getPlayerListName() {
        return getName();
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        // A fresh default Location on each call, where Bukkit gives the player's actual position.
        return new Location();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n")) {
            server.log("[" + getName() + "] " + line);
        }
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Only logs the sound and ignores location, volume and pitch, unlike Bukkit, which plays
        // it to the player.
        server.log(getName() + " hears " + sound);
    }

    public boolean performCommand(String command) {
        server.log(getName() + " issued server command: /" + command);
        return server.dispatchCommand(this, command);
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openInventory = new InventoryView(this, inventory);
        server.log(getName() + " opened inventory \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                server.log("  " + slot + " " + inventory.getItem(slot));
            }
        }
        return openInventory;
    }

    /** The view the player has open, null when none. */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        // No InventoryCloseEvent is fired here, unlike Bukkit.
        if (openInventory != null) {
            server.log(getName() + " closed inventory \"" + openInventory.getTitle() + "\"");
            openInventory = null;
        }
    }
}
