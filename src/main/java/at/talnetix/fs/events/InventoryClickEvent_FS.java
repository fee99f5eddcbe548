/*
 * Drives the two friend menus by window title. A click in the friend list, whose title is the
 * clicker's own name, is matched to a friend by the head's display name; that friend is recorded
 * in Main.currentOpen and a 27-slot settings menu opens with the configured friend items, a glass
 * border that is lime when the friend is online and red when not, the friend's head and a remove
 * button. A click in a settings menu either removes that friend or runs the clicked item's
 * configured command with %target% set to the friend. Both menus cancel the click, so nothing can
 * be taken out.
 */
package at.talnetix.fs.events;

import at.talnetix.fs.Main;

import java.sql.Time;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class InventoryClickEvent_FS implements Listener {

    private Main plugin;

    public InventoryClickEvent_FS(Main main) {
        plugin = main;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        // Clicks on empty slots or on items without meta are ignored, since all matching below
        // goes by display name.
        if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()){
            if(e.getView().getTitle() != null){
                Player p = (Player)e.getWhoClicked();
                // The friend list opened by PlayerInteractEvent_FS is titled with the player's
                // name, and that is how it is recognised here; case is ignored.
                if(e.getView().getTitle().equalsIgnoreCase(p.getName())){
                    e.setCancelled(true);
                    FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
                    FileConfiguration playercfg = Main.getInstance().getFileManager().getPlayerFileConfiguration();
                    FileConfiguration fcfg = Main.getInstance().getFileManager().getFriendItemsFileConfiguration();
                    for(String friend:cfg.getStringList(p.getName()+".friends")){
                        // A head matches when its display name equals the friend's tabname from
                        // the player file with its & codes translated.
                        if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', playercfg.getString(friend+".tabname")))){
                            e.getView().close();
                            if(Main.getInstance().currentOpen.containsKey(p.getName())){
                                Main.getInstance().currentOpen.remove(p.getName());
                            }
                            // From here on the clicker maps to the chosen friend, replacing any
                            // earlier entry; the settings branch below reads it to know whom the
                            // buttons act on.
                            Main.getInstance().currentOpen.put(p.getName(), friend);

                            Player target = Bukkit.getPlayerExact(friend);

                            Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', Main.getInstance().getLanguageManager().get("settingsFor", playercfg.getString(friend+".tabname"))));

                            // Each top-level key of the friend-items file is one button with item,
                            // name, lore, activated and position; an activated button goes to slot
                            // 8 + position, so position 1 is slot 9, the first slot of the middle
                            // row. Slots 10 and 16 are filled later by the head and the remove
                            // button, so those two take the places of positions 2 and 8.
                            for(String f:fcfg.getKeys(false)){
                                ItemStack i = fcfg.getItemStack(f+".item");
                                ItemMeta imeta = i.getItemMeta();
                                imeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', fcfg.getString(f+".name")));
                                imeta.setLore(fcfg.getStringList(f+".lore"));
                                i.setItemMeta(imeta);
                                if(fcfg.getBoolean(f+".activated")){
                                    inv.setItem(8+fcfg.getInt(f+".position"), i);
                                }
                            }

                            // glass border on the top and bottom rows, skipping the middle row
                            for(int i = 0; i < 27; i++){
                                if(i==9){
                                    i = 18;
                                }
                                ItemStack g;
                                if(target != null){
                                    g = new ItemStack(Material.LIME_STAINED_GLASS_PANE);
                                } else{
                                    g = new ItemStack(Material.RED_STAINED_GLASS_PANE);
                                }
                                ItemMeta gm = g.getItemMeta();
                                // A single-space name keeps the panes from showing an item name on
                                // hover.
                                gm.setDisplayName(" ");
                                g.setItemMeta(gm);
                                inv.setItem(i, g);
                            }

                            ItemStack item = new ItemStack(Material.PLAYER_HEAD);
                            SkullMeta meta = (SkullMeta) item.getItemMeta();
                            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getFileManager().getPlayerFileConfiguration().getString(friend+".tabname")));
                            meta.setOwner(friend);
                            ArrayList<String> lore = new ArrayList<String>();
                            if(target != null){
                                if(Main.getInstance().getConfig().getBoolean("showWorldInFL")){
                                    lore.add(Main.getInstance().getLanguageManager().get("onlineOn", target.getWorld().getName()));
                                } else{
                                    lore.add(Main.getInstance().getLanguageManager().get("online",""));
                                }
                            } else{
                                OfflinePlayer t = Bukkit.getOfflinePlayer(friend);
                                // Last-played time in milliseconds, formatted in the server's
                                // default locale.
                                Time time = new Time(t.getLastPlayed());
                                lore.add(Main.getInstance().getLanguageManager().get("offline", time.toLocaleString()));
                            }
                            meta.setLore(lore);
                            item.setItemMeta(meta);


                            ItemStack removefriend = new ItemStack(Material.RED_TERRACOTTA);
                            ItemMeta rmeta = removefriend.getItemMeta();
                            rmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("removeFriendName")));
                            removefriend.setItemMeta(rmeta);

                            inv.setItem(10, item);
                            inv.setItem(16, removefriend);

                            p.openInventory(inv);
                        }
                    }
                }
                // The settings menu is recognised by title prefix: the settingsFor text with "
                // %target%" removed, which is the part every settings title built above shares.
                if(e.getView().getTitle().startsWith(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getLanguageManager().get("settingsFor","").replace(" %target%","")))){
                    e.setCancelled(true);
                    // Without an entry in currentOpen the menu has no friend to act on, so it is
                    // closed and an error message is sent.
                    if(Main.getInstance().currentOpen.containsKey(p.getName())){
                        // The remove button is matched by the configured removeFriendName; the
                        // return keeps the friend-item check below from running.
                        if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("removeFriendName")))){
                            e.getView().close();
                            Main.getInstance().getMethods().removeFriend(p, Main.getInstance().currentOpen.get(p.getName()));
                            return;
                        }
                        FileConfiguration fcfg = Main.getInstance().getFileManager().getFriendItemsFileConfiguration();
                        for(String f:fcfg.getKeys(false)){
                            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', fcfg.getString(f+".name")))){
                                e.getView().close();
                                // The command runs as the clicking player; for example,
                                // "friendsystem jump %target%" with the friend Alex becomes
                                // "friendsystem jump Alex".
                                p.performCommand(fcfg.getString(f+".command").replace("%target%", Main.getInstance().currentOpen.get(p.getName())));
                            }
                        }
                    } else{
                        e.getView().close();
                        p.sendMessage(Main.getInstance().getLanguageManager().get("error",""));
                    }

                }
            }
        }

    }
}
