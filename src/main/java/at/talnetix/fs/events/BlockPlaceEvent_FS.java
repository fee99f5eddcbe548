package at.talnetix.fs.events;

import at.talnetix.fs.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Keeps the friend item, a player head, from being placed as a block. It is recognised by its
 * display name, as PlayerInteractEvent_FS recognises it.
 */
public class BlockPlaceEvent_FS implements Listener {

    private Main plugin;

    public BlockPlaceEvent_FS(Main main) {
        plugin = main;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e){
        if(e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("friendItemName")))){
            e.setCancelled(true);
        }
    }
}
