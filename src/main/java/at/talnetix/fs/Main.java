/*
 * Plugin entry point: on enable it publishes itself as the static instance, creates the helper
 * objects, runs the language, friend-item and friend-jump setup, writes config defaults, registers
 * the listeners and the three command executors, and last caches the coloured chat prefix. Other
 * classes reach all of this through Main.getInstance(), and the public maps hold per-player state,
 * keyed by player name, that commands and listeners share.
 */
package at.talnetix.fs;

import at.talnetix.fs.commands.FriendSystem_Command;
import at.talnetix.fs.commands.MSG_Command;
import at.talnetix.fs.commands.R_Command;
import at.talnetix.fs.events.BlockPlaceEvent_FS;
import at.talnetix.fs.events.InventoryClickEvent_FS;
import at.talnetix.fs.events.PlayerDropItemEvent_FS;
import at.talnetix.fs.events.PlayerInteractEvent_FS;
import at.talnetix.fs.events.PlayerJoinEvent_FS;
import at.talnetix.fs.events.PlayerQuitEvent_FS;
import at.talnetix.fs.utils.FileManager;
import at.talnetix.fs.utils.FriendItems;
import at.talnetix.fs.utils.FriendJump;
import at.talnetix.fs.utils.Language;
import at.talnetix.fs.utils.Methods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Prefix with its & colour codes already translated; it is read here and again on
     * /friendsystem reload, so edits to config.yml show only after one of those.
     */
    public static String prefix;

    public static Main instance;
    public Methods methods;
    public FileManager fileManager;
    public Language languageManager;
    public FriendItems friendItems;
    public FriendJump friendJump;

    public ArrayList<String> friendclearconfirm = new ArrayList<String>();
    /**
     * Private-message partner for each player name; /msg stores both directions and /r reads the
     * sender's entry.
     */
    public HashMap<String, String> reply = new HashMap<String, String>();
    /**
     * Player name mapped to the friend whose settings menu that player last opened; the inventory
     * click listener writes and reads it.
     */
    public HashMap<String, String> currentOpen = new HashMap<String, String>();

    @Override
    public void onEnable() {
        // Set first, so any code that calls Main.getInstance() during the setup below finds this
        // plugin.
        instance = this;
        methods = new Methods();
        fileManager = new FileManager();
        languageManager = new Language();
        friendItems = new FriendItems();
        friendJump = new FriendJump();

        getLanguageManager().setupLanguage();
        getFriendItems().setupFriendItems();
        getFriendJump().setupStandards();
        loadConfig();
        register();

        // Runs after loadConfig, so the prefix default is present even with a fresh config.
        prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));

    }

    private void register() {
        new PlayerJoinEvent_FS(this);
        new PlayerQuitEvent_FS(this);
        new PlayerInteractEvent_FS(this);
        new PlayerDropItemEvent_FS(this);
        new InventoryClickEvent_FS(this);
        new BlockPlaceEvent_FS(this);

        getCommand("friendsystem").setExecutor(new FriendSystem_Command());
        getCommand("msg").setExecutor(new MSG_Command());
        getCommand("r").setExecutor(new R_Command());
    }

    private void loadConfig() {
        // With copyDefaults on, saveConfig writes each default below into config.yml for keys the
        // file lacks, and values already in the file are kept.
        getConfig().options().copyDefaults(true);
        getConfig().addDefault("prefix", "&7[&cAdvancedFriendSystem&7]&r");
        getConfig().addDefault("showWorldInFL", true);
        getConfig().addDefault("friendItem", true);
        getConfig().addDefault("friendItemSlot", 9);
        getConfig().addDefault("friendItemName", "&c&lFreundeSystem &r&7(Rechtsklick)");
        // The lore default is the list already stored under friendItemLore (empty if absent) with
        // two lines appended.
        List<String> itemLore = getConfig().getStringList("friendItemLore");
        itemLore.add("Hier findest du Einstellungsmöglichkeiten und");
        itemLore.add("eine Übersicht deiner Freunde");
        getConfig().addDefault("friendItemLore", itemLore);
        getConfig().addDefault("removeFriendName", "&cFreund entfernen");
        saveConfig();
    }

    public static Main getInstance() {
        return instance;
    }

    public Methods getMethods() {
        return methods;
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    public Language getLanguageManager() {
        return languageManager;
    }

    public FriendItems getFriendItems() {
        return friendItems;
    }

    public FriendJump getFriendJump() {
        return friendJump;
    }
}
