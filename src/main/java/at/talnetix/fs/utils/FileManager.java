/*
 * Resolves the plugin's YAML data files, each under plugins/<plugin name> relative to the server's
 * working directory, and loads them as configurations. Every getter builds a new File, and every
 * configuration getter rereads the file from disk. Callers therefore get independent snapshots and
 * must save their changes to the matching File themselves.
 */
package at.talnetix.fs.utils;

import at.talnetix.fs.Main;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	/**
	 * The folder name comes from the plugin description, so renaming the plugin changes where all
	 * five files are looked up.
	 */
	public File getFriendFile() {
		return new File("plugins/" + Main.getInstance().getDescription().getName(), "friends.yml");
	}
		
	/**
	 * Nothing is cached: two calls return two separate objects, and edits to one are not seen by
	 * the other until saved and reloaded.
	 */
	public FileConfiguration getFriendFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getFriendFile());
	}
	
	public File getPlayerFile() {
		return new File("plugins/" + Main.getInstance().getDescription().getName(), "players.yml");
	}
	
	public FileConfiguration getPlayerFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getPlayerFile());
	}
	
	public File getLanguageFile() {
		return new File("plugins/" + Main.getInstance().getDescription().getName(), "language.yml");
	}
	
	public FileConfiguration getLanguageFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getLanguageFile());
	}
	
	public File getFriendItemsFile() {
		return new File("plugins/" + Main.getInstance().getDescription().getName(), "frienditems.yml");
	}
	
	public FileConfiguration getFriendItemsFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getFriendItemsFile());
	}	
	
	public File getJumpToFriendFile() {
		return new File("plugins/" + Main.getInstance().getDescription().getName(), "jumptofriend.yml");
	}
	
	public FileConfiguration getJumpToFriendFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getJumpToFriendFile());
	}
}
