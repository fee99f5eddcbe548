/*
 * Handles each player join. A name not yet in players.yml gets a record with its UUID and a
 * first-join timestamp. A known name is shown its pending friend requests and a count of friends
 * online on this server. Two delayed tasks then run for every join: after 10 ticks a configured
 * player head is placed in the inventory, and after 20 ticks the player's current tab list name is
 * stored. The join branch and the tab name task both write through the same players.yml snapshot
 * loaded at the start of the handler.
 */
package at.talnetix.fs.events;

import at.talnetix.fs.Main;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerJoinEvent_FS implements Listener{

	private Main plugin;
	/**
	 * The instance registers itself with the plugin manager, so constructing it once is all the
	 * setup it needs; each further construction registers another listener, and every join would
	 * then be handled once per instance.
	 */
	public PlayerJoinEvent_FS(Main main) {
		this.plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);	
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		// The file manager rereads players.yml from disk on each call, so this is a private
		// snapshot; the delayed tab name task below captures and saves this same object.
		FileConfiguration playercfg = Main.getInstance().getFileManager().getPlayerFileConfiguration();
		
		// Records are keyed by player name, so a player who changes name is treated as new and
		// gets a fresh record.
		if(!(playercfg.contains(p.getName()))) {
			
			playercfg.set(p.getName() + ".uuid", p.getUniqueId().toString());
			
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Calendar months are zero-based, hence the plus one.
			int month = c.get(Calendar.MONTH) + 1;
			int year = c.get(Calendar.YEAR);
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minutes = c.get(Calendar.MINUTE);
			int seconds = c.get(Calendar.SECOND);
			
			String date = day + "." + month + "." + year;
			// Parts are not zero-padded: 9 hours, 7 minutes and 3 seconds give 9:7:3.
			String time = hour + ":" + minutes + ":" + seconds;
			
			playercfg.set(p.getName() + ".firstjoin", date + " | " + time);
			
			try {
				playercfg.save(Main.getInstance().getFileManager().getPlayerFile());
			} catch (IOException e1) {
				e1.printStackTrace();
			} 
			
		}
		else {
			
			FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
			
			//Zeigt Freundschaftsanfragen an
			Main.getInstance().getMethods().getRequests(p);
			
			// A player with no friends list gets no online message at all; the list is read again
			// for the loop below.
			if(cfg.getStringList(p.getName() + ".friends").size() > 0) {
				int friendsnumber = 0;
				for(String friend : cfg.getStringList(p.getName() + ".friends")) {			
					// An exact name lookup counts only friends who are online on this server.
					Player f = Bukkit.getPlayerExact(friend);
					if(f != null) {
						friendsnumber ++;
					}
				}	
				
				// Zero, one and several friends use three separate texts; only the third fills
				// %target%, with the count as a string, e.g. 4 becomes "4".
				if(friendsnumber == 0) {					
				
					p.sendMessage(Main.getInstance().getLanguageManager().get("currentOnline1", ""));
					
				}else if(friendsnumber == 1) {										
					
					p.sendMessage(Main.getInstance().getLanguageManager().get("currentOnline2", ""));					
					
				}else {					
										
					p.sendMessage(Main.getInstance().getLanguageManager().get("currentOnline3", friendsnumber + ""));					
					
				}				
			}				
		}
		//Tabname
		new BukkitRunnable() {
			@Override
			public void run() {
				
				// Runs 20 ticks after the join, which is after the item task, and stores whatever
				// list name the player has at that moment.
				playercfg.set(p.getName() + ".tabname", p.getPlayerListName());
				
				try {
					// Saving writes the whole snapshot loaded at join time back to the file, with
					// this key added.
					playercfg.save(Main.getInstance().getFileManager().getPlayerFile());
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}.runTaskLater(Main.getInstance(), 20);
		
		new BukkitRunnable() {
			@Override
			public void run() {
				// Runs 10 ticks after the join; the head item is placed only when friendItem is
				// true in the main config.
				if(Main.getInstance().getConfig().getBoolean("friendItem") == true) {
				
					String name = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("friendItemName"));
					int slot = Main.getInstance().getConfig().getInt("friendItemSlot");
					List<String> lore = Main.getInstance().getConfig().getStringList("friendItemLore");						
					ItemStack item = new ItemStack(Material.PLAYER_HEAD);
					SkullMeta meta = (SkullMeta) item.getItemMeta();
					// The skull shows the joining player's own head.
					meta.setOwner(p.getName());
					meta.setDisplayName(name);					
					meta.setLore(lore);
					item.setItemMeta(meta);					
					// friendItemSlot counts from 1, so a configured 1 lands in inventory index 0
					// and 9 lands in index 8, the last hotbar slot.
					p.getInventory().setItem(slot-1, item);		
				}				
			}
		}.runTaskLater(Main.getInstance(), 10);		
		
	}	
}
