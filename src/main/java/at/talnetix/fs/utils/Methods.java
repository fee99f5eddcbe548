/*
 * Manages friendships and friend requests between players, stored as two string lists per player
 * name in the friend file: "<name>.requests" holds who asked that player, and "<name>.friends"
 * holds that player's friends. Each action reads the current lists from Main's file manager,
 * changes them in memory, writes them back with set, then saves the whole friend file before
 * telling the players involved. The player file is used only to check that a name has a key there,
 * and for the tab name shown for offline friends. The bulk actions reuse the single-player ones
 * through Main's shared Methods instance, so each accept, deny or removal is checked and saved on
 * its own.
 */
package at.talnetix.fs.utils;

import at.talnetix.fs.Main;

import java.io.IOException;
import java.sql.Time;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds no state of its own; every call fetches the configurations again, so a change saved by one
 * method is seen by the next call.
 */
public class Methods {
	
	/**
	 * Sends p's request to name by appending p's name to the target's requests list, so requests
	 * live on the receiving side. For example, when A adds B, "B.requests" gains "A", and if B is
	 * online, B gets three notices.
	 */
	public void addFriend(Player p, String name) {
		
		FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
		FileConfiguration playerfile = Main.getInstance().getFileManager().getPlayerFileConfiguration();
		
		// Guards run in a fixed order, and only the first one that fails sends its message: self,
		// player file key, existing friendship, friend limit, then pending requests either way.
		if (!name.equals(p.getName())) {
			if (playerfile.contains(name)) {											
				
				List<String> targetRequests = cfg.getStringList(name+".requests");
				List<String> requests = cfg.getStringList(p.getName()+".requests");
				List<String> targetFriends = cfg.getStringList(name+".friends");
				List<String> friends = cfg.getStringList(p.getName()+".friends");
				
				// A friendship found in either direction counts, so a one-sided entry also blocks
				// a new request.
				if(!targetFriends.contains(p.getName())&&!friends.contains(name)) {
					// Only p's own count is checked against the limit of 50; the target's list
					// size is not checked here.
					if(cfg.getStringList(p.getName()+".friends").size()<50) {
						if(!targetRequests.contains(p.getName())) {
							// If name already sent p a request, no second request is stored the
							// other way.
							if(!requests.contains(name)) {
								
								targetRequests.add(p.getName());
								cfg.set(name+".requests", targetRequests);
								
								try {
									// Messages go out only after the save succeeds; on IOException
									// the in-memory list already holds the request but neither
									// player is told.
									cfg.save(Main.getInstance().getFileManager().getFriendFile());
									p.sendMessage(Main.getInstance().getLanguageManager().get("addFriend1", name));
									
									Player target = Bukkit.getPlayerExact(name);
									if(target!=null) {
										target.sendMessage(Main.getInstance().getLanguageManager().get("addFriend2", p.getName()));
										target.sendMessage(Main.getInstance().getLanguageManager().get("addFriend3", p.getName()));
										target.sendMessage(Main.getInstance().getLanguageManager().get("addFriend4", p.getName()));
									}
									
								} catch (IOException e) {
									e.printStackTrace();
								}
								

							}else {
								p.sendMessage(Main.getInstance().getLanguageManager().get("alreadySend1", ""));
							}
						}else {
							p.sendMessage(Main.getInstance().getLanguageManager().get("alreadySend2", ""));
						}
					}else {
						p.sendMessage(Main.getInstance().getLanguageManager().get("maxFriends", ""));
					}
				}else {
					p.sendMessage(Main.getInstance().getLanguageManager().get("alreadyFriend", name));
				}
			}else {
				p.sendMessage(Main.getInstance().getLanguageManager().get("notPlayed", name));
			}
		}else {
			p.sendMessage(Main.getInstance().getLanguageManager().get("interact", ""));
		}
	}

	/**
	 * Turns a pending request from name into a two-way friendship: name leaves p's requests, and
	 * each player's name is added to the other's friends list in one save.
	 */
	public void acceptFriend(Player p, String name) {

		FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
		FileConfiguration playerfile = Main.getInstance().getFileManager().getPlayerFileConfiguration();
		
		if (!name.equals(p.getName())) {
			if (playerfile.contains(name)) {											
				
				List<String> requests = cfg.getStringList(p.getName()+".requests");
				List<String> friends = cfg.getStringList(p.getName()+".friends");
				List<String> targetFriends = cfg.getStringList(name+".friends");
				
				if(!friends.contains(name)) {
					// The limit of 50 applies to p alone, so name's list can grow past it through
					// accepts.
					if(cfg.getStringList(p.getName()+".friends").size()<50) {
						if(requests.contains(name)) {
							// All three lists are changed in memory before any set call, so one
							// save writes the request removal and both friend entries together.
							requests.remove(name);
							
							friends.add(name);
							targetFriends.add(p.getName());
							
							cfg.set(p.getName()+".requests", requests);
							
							cfg.set(name+".friends", targetFriends);
							cfg.set(p.getName()+".friends", friends);
							
							
							try {
								cfg.save(Main.getInstance().getFileManager().getFriendFile());
								p.sendMessage(Main.getInstance().getLanguageManager().get("friendAccept", name));
								
								Player target = Bukkit.getPlayerExact(name);
								if(target!=null) {
									target.sendMessage(Main.getInstance().getLanguageManager().get("friendAccept", p.getName()));
								}
								
							} catch (IOException e) {
								e.printStackTrace();
							}
	
							
						}else {
							p.sendMessage(Main.getInstance().getLanguageManager().get("noFriendRequest", ""));
							p.sendMessage(Main.getInstance().getLanguageManager().get("noFriendRequest2", name));
						}
					}else {
						p.sendMessage(Main.getInstance().getLanguageManager().get("maxFriends", ""));
					}
				}else {
					p.sendMessage(Main.getInstance().getLanguageManager().get("alreadyFriend", name));
				}
			}else {
				p.sendMessage(Main.getInstance().getLanguageManager().get("notPlayed", ""));
			}
		}else {
			p.sendMessage(Main.getInstance().getLanguageManager().get("interact", ""));
		}
	}

	/**
	 * Calls acceptFriend once per requester, so every one is checked, saved and announced
	 * separately. With 49 friends and 3 requests, the first is accepted (49 < 50), the other two
	 * each get "maxFriends" and stay in the requests list.
	 */
	public void acceptAllFriendRequests(Player p) {
		FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();

		if(cfg.getStringList(p.getName()+".requests").size()>0) {
			for(String requester : cfg.getStringList(p.getName()+".requests")) {
				Main.getInstance().getMethods().acceptFriend(p, requester);
			}
		}else {
			p.sendMessage(Main.getInstance().getLanguageManager().get("noFriendRequest3", ""));
		}
	}

	/**
	 * Removes name from p's requests only; name's own lists are not changed.
	 */
	public void denyFriend(Player p, String name) {
		FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
		FileConfiguration playerfile = Main.getInstance().getFileManager().getPlayerFileConfiguration();
		
		if (!name.equals(p.getName())) {
			if (playerfile.contains(name)) {											
				
				List<String> requests = cfg.getStringList(p.getName()+".requests");
				
				if(requests.contains(name)) {
					requests.remove(name);
					
					cfg.set(p.getName() + ".requests", requests);
					
					try {
						cfg.save(Main.getInstance().getFileManager().getFriendFile());
						p.sendMessage(Main.getInstance().getLanguageManager().get("denyFriendRequest1", name));
						
						Player target = Bukkit.getPlayerExact(name);
						if(target!=null) {
							target.sendMessage(Main.getInstance().getLanguageManager().get("denyFriendRequest2", p.getName()));
						}
						
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				}else {
					p.sendMessage(Main.getInstance().getLanguageManager().get("noFriendRequest", ""));
					p.sendMessage(Main.getInstance().getLanguageManager().get("noFriendRequest2", name));
				}
			}else {
				p.sendMessage(Main.getInstance().getLanguageManager().get("notPlayed", ""));
			}
		}else {
			p.sendMessage(Main.getInstance().getLanguageManager().get("interact", ""));
		}
	}

	/**
	 * Denies each pending request through denyFriend, which saves the friend file and sends
	 * messages once per requester.
	 */
	public void denyAllFriendRequests(Player p) {
		FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();

		if(cfg.getStringList(p.getName()+".requests").size()>0) {
			for(String requester : cfg.getStringList(p.getName()+".requests")) {
				Main.getInstance().getMethods().denyFriend(p, requester);
			}
		}else {
			p.sendMessage(Main.getInstance().getLanguageManager().get("noFriendRequest3", ""));
		}
	}

	/**
	 * Ends a friendship by removing each name from the other's friends list and saving both
	 * changes together.
	 */
	public void removeFriend(Player p, String name) {
		FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
		FileConfiguration playerfile = Main.getInstance().getFileManager().getPlayerFileConfiguration();
		
		if (!name.equals(p.getName())) {
			if (playerfile.contains(name)) {											
				
				List<String> friends = cfg.getStringList(p.getName() + ".friends");
				List<String> targetFriends = cfg.getStringList(name + ".friends");
				
				// Both directions must be present; a one-sided entry falls through to the
				// "notFriends" messages and stays in the file.
				if(friends.contains(name)&&targetFriends.contains(p.getName())) {
					friends.remove(name);
					targetFriends.remove(p.getName());
					
					cfg.set(p.getName() + ".friends", friends);
					cfg.set(name + ".friends", targetFriends);
					
					try {
						cfg.save(Main.getInstance().getFileManager().getFriendFile());
						p.sendMessage(Main.getInstance().getLanguageManager().get("endFriendship", name));
						
						Player target = Bukkit.getPlayerExact(name);
						if(target!=null) {
							target.sendMessage(Main.getInstance().getLanguageManager().get("endFriendship", p.getName()));
						}
						
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				}else {
					p.sendMessage(Main.getInstance().getLanguageManager().get("notFriends", name));
					p.sendMessage(Main.getInstance().getLanguageManager().get("noFriendRequest2", name));
				}
			}else {
				p.sendMessage(Main.getInstance().getLanguageManager().get("notPlayed", ""));
			}
		}else {
			p.sendMessage(Main.getInstance().getLanguageManager().get("interact", ""));
		}
	}


	/**
	 * Lets p perform the command that jumptofriend.yml gives for the online friend's world, with
	 * the friend's name as %target%. A world with no entry gets the error text.
	 */
	public void jumpToFriend(Player p, String name) {
		FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
		
		if(cfg.getStringList(p.getName() + ".friends").contains(name)) {
			Player target = Bukkit.getPlayerExact(name);
			if(target!=null) {
				String command = Main.getInstance().getFriendJump().getWorldCommand(target.getWorld().getName(), name);
				if(command!=null) {
					// The command runs as p, so it succeeds only where p may use it.
					p.performCommand(command);
				}else {
					p.sendMessage(Main.getInstance().getLanguageManager().get("error", ""));
				}
			}else {
				p.sendMessage(Main.getInstance().getLanguageManager().get("friendNotOnline", name));
			}
		}else {
			p.sendMessage(Main.getInstance().getLanguageManager().get("notFriends", name));
		}
	}

	/**
	 * Prints one line per friend in stored order. Online friends show their current name and
	 * either their world or a plain online text, depending on the "showWorldInFL" setting. Offline
	 * friends show the "tabname" stored in the player file and their last play time.
	 */
	public void getFriendList(Player p) {
		FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
		FileConfiguration playercfg = Main.getInstance().getFileManager().getPlayerFileConfiguration();
		
		if(cfg.getStringList(p.getName() + ".friends").size()>0) {
			
			p.sendMessage(Main.getInstance().getLanguageManager().get("friendList", ""));
			
			for (String friend : cfg.getStringList(p.getName() + ".friends")) {
				
				Player target = Bukkit.getPlayerExact(friend);
				
				if(target!=null) {
					// The setting is read from the main config on each friend line.
					if(Main.getInstance().getConfig().getBoolean("showWorldInFL")) {
						p.sendMessage("§7» §e" + target.getName() + "§7: "+Main.getInstance().getLanguageManager().get("onlineOn", target.getWorld().getName()));
					}else {
						p.sendMessage("§7» §e" + target.getName() + "§7: "+Main.getInstance().getLanguageManager().get("online", ""));
					}
				}else {
					@SuppressWarnings("deprecation")
					OfflinePlayer t = Bukkit.getOfflinePlayer(friend);
					// getLastPlayed gives milliseconds since the epoch, which Time turns into a
					// locale-formatted date and time for the "offline" text.
					Time time = new Time(t.getLastPlayed());
					
					p.sendMessage("§7» §f" + playercfg.getString(friend + ".tabname") + "§7: "+Main.getInstance().getLanguageManager().get("offline", time.toLocaleString()));
					
				}
				
			}
			
			
			
		}else {
			p.sendMessage(Main.getInstance().getLanguageManager().get("noFriendships", ""));
		}
		
	}

	public void clearFriendList(Player p) {
		FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
		
		// The confirmation flag lives in Main's shared friendclearconfirm collection by player
		// name, so it stays set between calls until p runs the command again. A player with no
		// friends never gets the flag.
		if(cfg.getStringList(p.getName()+".friends").size()>0) {
			// The first call only asks for confirmation, the second one removes all friends
			if(Main.getInstance().friendclearconfirm.contains(p.getName())) {
				Main.getInstance().friendclearconfirm.remove(p.getName());
			}else {
				Main.getInstance().friendclearconfirm.add(p.getName());
				p.sendMessage(Main.getInstance().getLanguageManager().get("clearFriendlist1", ""));
				p.sendMessage(Main.getInstance().getLanguageManager().get("clearFriendlist2", ""));
				return;
			}
			// Each removal goes through removeFriend, which saves the file and messages both
			// players once per friend.
			for (String friend : cfg.getStringList(p.getName() + ".friends")) {
				Main.getInstance().getMethods().removeFriend(p, friend);
			}
			
		}else {
			p.sendMessage(Main.getInstance().getLanguageManager().get("noFriendships", ""));
		}
	}

	/**
	 * Lists the names in p's requests list under a header that depends on the count. One request
	 * uses "clearFriendlist3"; more use "clearFriendlist4" with the count as text, for example
	 * "3". With no requests nothing is sent at all.
	 */
	public void getRequests(Player p) {
		FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
		
		if(cfg.getStringList(p.getName()+".requests").size()==1) {
			p.sendMessage(Main.getInstance().getLanguageManager().get("clearFriendlist3", ""));
		}else if(cfg.getStringList(p.getName()+".requests").size()>1) {
			p.sendMessage(Main.getInstance().getLanguageManager().get("clearFriendlist4", ""+cfg.getStringList(p.getName()+".requests").size()));
		}
		
		for(String requester : cfg.getStringList(p.getName() + ".requests")) {
			p.sendMessage("§7» §e" + requester);
		}
		
	}

	/**
	 * Builds one help page from seven language entries joined by newlines: "1" gives help1 to
	 * help7 and "2" gives help8 to help14.
	 */
	public String getHelp(String num) {
		
		if(num.equals("1")) {
			return Main.getInstance().getLanguageManager().get("help1", "")  
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help2", "")  
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help3", "")  
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help4", "")  
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help5", "")  
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help6", "")  
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help7", "");

		}
		
		if(num.equalsIgnoreCase("2")) {
			return Main.getInstance().getLanguageManager().get("help8", "") 
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help9", "")  
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help10", "")  
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help11", "")  
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help12", "")  
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help13", "")  
					+ "\n" + 
					Main.getInstance().getLanguageManager().get("help14", "");
		}
		
		// Any other page value, such as "3" or an empty string, gives null, so callers must handle
		// a missing page.
		return null;
	}
	
	
	
}
