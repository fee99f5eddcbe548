package at.talnetix.fs.events;

import at.talnetix.fs.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Ends a leaving player's pending /friend clear confirmation and the friend of an open settings
 * menu, so neither carries over to the next visit.
 */
public class PlayerQuitEvent_FS implements Listener {

    private Main plugin;

    public PlayerQuitEvent_FS(Main main) {
        plugin = main;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Main.getInstance().friendclearconfirm.remove(e.getPlayer().getName());
        Main.getInstance().currentOpen.remove(e.getPlayer().getName());
    }
}
