package at.talnetix.fs.events;

import at.talnetix.fs.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Keeps the friend item from being dropped. It is recognised by its display name, as
 * PlayerInteractEvent_FS recognises it.
 */
public class PlayerDropItemEvent_FS implements Listener {

    private Main plugin;

    public PlayerDropItemEvent_FS(Main main) {
        plugin = main;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        if(e.getItemDrop().getItemStack().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("friendItemName")))){
            e.setCancelled(true);
        }
    }
}
