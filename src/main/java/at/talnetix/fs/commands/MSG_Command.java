/*
 * Handles /msg <friend> <message>: the exact name must be in the sender's friends entry of the
 * friend file and that friend must be online, and then the words are joined and the same line is
 * shown to both players. Afterwards each player is stored as the other's reply partner for /r.
 */
package at.talnetix.fs.commands;

import at.talnetix.fs.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MSG_Command implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (args.length >= 2) {
                FileConfiguration cfg = Main.getInstance().getFileManager().getFriendFileConfiguration();
                List<String> friends = cfg.getStringList( p.getName()+ ".friends");
                // contains is case-sensitive, so the name must be typed as it is stored in the
                // friends list.
                if (friends.contains(args[0])) {
                    Player target = Bukkit.getPlayerExact(args[0]);
                    if (target != null) {
                        String nachricht = "";
                        // Joins the words after the name, each followed by a space: args Bob, hi,
                        // there give "hi there ".
                        for (int i = 1; i < args.length; i++) {
                            nachricht = nachricht + args[i] + " ";
                        }
                        p.sendMessage(Main.prefix + "§e" + p.getName() + " §7» §e" + target.getName() + "§8: §7" + nachricht);
                        target.sendMessage(Main.prefix + "§e" + p.getName() + " §7» §e" + target.getName() + "§8: §7" + nachricht);

                        // Both branches end with sender and target mapped to each other; the
                        // second one removes their old keys first. For example, after A messages
                        // B, reply holds A→B and B→A; if C then messages A, the entries C→A and
                        // A→C are written while B still points to A.
                        if(!Main.getInstance().reply.containsKey(p.getName()) && !Main.getInstance().reply.containsValue(target.getName())){
                            Main.getInstance().reply.put(p.getName(), target.getName());
                            Main.getInstance().reply.put(target.getName(), p.getName());
                        } else{
                            Main.getInstance().reply.remove(p.getName());
                            Main.getInstance().reply.remove(target.getName());

                            Main.getInstance().reply.put(p.getName(), target.getName());
                            Main.getInstance().reply.put(target.getName(), p.getName());
                        }
                    } else {
                        p.sendMessage(Main.getInstance().getLanguageManager().get("friendNotOnline", args[0]));
                    }
                } else {
                    p.sendMessage(Main.getInstance().getLanguageManager().get("notFriends", args[0]));
                }
            } else{
                p.sendMessage(Main.getInstance().getLanguageManager().get("msgInfo", ""));
            }
        }
        return true;
    }
}
