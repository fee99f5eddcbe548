/*
 * Opens the friend list when a player right-clicks, in the air or on a block, while holding the
 * item named by friendItemName. It plays a level-up sound, then builds a chest inventory titled
 * with the player's name, the title InventoryClickEvent_FS uses to recognise it, with one head for
 * each friend in the friend file. Each head is named after the friend's tabname, and its lore says
 * online (with the world if showWorldInFL is set) or gives the last-played time; a player without
 * friends gets the noFriendships message instead.
 */
package at.talnetix.fs.events;

import at.talnetix.fs.Main;

import java.sql.Time;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PlayerInteractEvent_FS implements Listener {

    private Main plugin;

    public PlayerInteractEvent_FS(Main main) {
        plugin = main;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        Player p = e.getPlayer();
        if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
            // The held item is recognised only by its display name, compared case-insensitively
            // with friendItemName after its & codes are translated.
            if(e.getItem() != null && e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("friendItemName")))){
                p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
                // The friends list stored under <name>.friends; its size decides whether a menu
                // opens and how many rows it gets.
                int amount = cfg.getStringList(p.getName()+".friends").size();
                if(amount > 0){
                    // Rows are amount/9 + 1, at most 6 (54 slots), the most an inventory holds. For
                    // example, 5 friends give 1 row (9 slots), and 9 friends give 2 rows (18), one
                    // more than needed. Past 54 friends, the menu shows the first 54.
                    int length = Math.min((amount/9)+1, 6);
                    Inventory inv = Bukkit.createInventory(null, 9*length, p.getName());
                    for(String friend:cfg.getStringList(p.getName()+".friends")){
                        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
                        SkullMeta meta = (SkullMeta) item.getItemMeta();
                        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getFileManager().getPlayerFileConfiguration().getString(friend+".tabname")));
                        // setOwner by name makes the head show that friend's skin.
                        meta.setOwner(friend);
                        ArrayList<String> lore = new ArrayList<String>();
                        // getPlayerExact finds only an online player with exactly this name, so
                        // null means the friend is offline.
                        Player target = Bukkit.getPlayerExact(friend);
                        if(target != null){
                            if(Main.getInstance().getConfig().getBoolean("showWorldInFL")){
                                lore.add(Main.getInstance().getLanguageManager().get("onlineOn", target.getWorld().getName()));
                            } else{
                                lore.add(Main.getInstance().getLanguageManager().get("online",""));
                            }
                        } else{
                            OfflinePlayer t = Bukkit.getOfflinePlayer(friend);
                            Time time = new Time(t.getLastPlayed());
                            lore.add(Main.getInstance().getLanguageManager().get("offline", time.toLocaleString()));
                        }
                        meta.setLore(lore);
                        item.setItemMeta(meta);

                        // addItem fills the first free slot, so the heads appear in the order of
                        // the friends list.
                        inv.addItem(item);
                    }
                    p.openInventory(inv);
                } else{
                    p.sendMessage(Main.getInstance().getLanguageManager().get("noFriendships",""));
                }
            }
        }
    }
}
