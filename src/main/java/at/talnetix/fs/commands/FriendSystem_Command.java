/*
 * Handles /friendsystem by argument count: no arguments shows help page 1; one argument picks
 * reload, a help page, the list, clear, requests, acceptAll, denyAll or info; two arguments pass a
 * player name to add, remove, jump, accept or deny. Each action is handed to the shared Methods
 * helper, and unknown subcommands fall back to help page 1. Senders that are not players, and
 * calls with three or more arguments, get no reply, and the method always returns true, so Bukkit
 * never prints the command's usage text.
 */
package at.talnetix.fs.commands;

import at.talnetix.fs.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class FriendSystem_Command implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (args.length == 0) {
                p.sendMessage(Main.getInstance().getMethods().getHelp("1"));
            } else if (args.length == 1) {
                // Subcommand names are matched case-insensitively, so RELOAD or acceptall work
                // too.
                if (args[0].equalsIgnoreCase("reload")) {
                    // Re-reads config.yml and rebuilds the cached prefix, which otherwise keeps
                    // the value read at enable.
                    Main.getInstance().reloadConfig();
                    Main.prefix = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("prefix"));
                    p.sendMessage(Main.getInstance().getLanguageManager().get("configReload",""));
                } else if (args[0].equalsIgnoreCase("1")) {
                    p.sendMessage(Main.getInstance().getMethods().getHelp("1"));
                } else if (args[0].equalsIgnoreCase("2")) {
                    p.sendMessage(Main.getInstance().getMethods().getHelp("2"));
                } else if (args[0].equalsIgnoreCase("list")) {
                    Main.getInstance().getMethods().getFriendList(p);
                } else if (args[0].equalsIgnoreCase("clear")) {
                    Main.getInstance().getMethods().clearFriendList(p);
                } else if (args[0].equalsIgnoreCase("requests")) {
                    Main.getInstance().getMethods().getRequests(p);
                } else if (args[0].equalsIgnoreCase("acceptAll")) {
                    Main.getInstance().getMethods().acceptAllFriendRequests(p);
                } else if (args[0].equalsIgnoreCase("denyAll")) {
                    Main.getInstance().getMethods().denyAllFriendRequests(p);
                } else if (args[0].equalsIgnoreCase("info")) {
                    PluginDescriptionFile plugin= Main.getInstance().getDescription();
                    // Uses the first author in the plugin description, so the description needs at
                    // least one author.
                    p.sendMessage(Main.prefix+" §a"+plugin.getName()+", v."+plugin.getVersion()+" §aby "+plugin.getAuthors().get(0));
                } else {
                    p.sendMessage(Main.getInstance().getMethods().getHelp("1"));
                }
            } else if (args.length == 2) {
                // The second argument is passed on unchanged as the other player's name.
                if (args[0].equalsIgnoreCase("add")) {
                    Main.getInstance().getMethods().addFriend(p, args[1]);
                } else if (args[0].equalsIgnoreCase("remove")) {
                    Main.getInstance().getMethods().removeFriend(p, args[1]);
                } else if (args[0].equalsIgnoreCase("jump")) {
                    Main.getInstance().getMethods().jumpToFriend(p, args[1]);
                } else if (args[0].equalsIgnoreCase("accept")) {
                    Main.getInstance().getMethods().acceptFriend(p, args[1]);
                } else if (args[0].equalsIgnoreCase("deny")) {
                    Main.getInstance().getMethods().denyFriend(p, args[1]);
                } else {
                    p.sendMessage(Main.getInstance().getMethods().getHelp("1"));
                }
            }
        }
        return true;
    }
}
