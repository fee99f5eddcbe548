/*
 * Handles /r <message>: sends the joined words to the sender's partner in Main.reply, which /msg
 * sets, and shows the line to both players in the /msg format. Unlike /msg, it does not check the
 * friends list again.
 */
package at.talnetix.fs.commands;

import at.talnetix.fs.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class R_Command implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player){
            Player p = (Player)sender;
            if(args.length >= 1){
                if(Main.getInstance().reply.containsKey(p.getName()) || Main.getInstance().reply.containsValue(p.getName())){
                    // The partner is looked up under the sender's own key; a partner who has gone
                    // offline gets the sender a friendNotOnline message.
                    String friend = Main.getInstance().reply.get(p.getName());
                    Player target = Bukkit.getPlayerExact(friend);
                    if (target != null) {
                        String nachricht = "";
                        // Every argument is part of the message here, starting at index 0, because
                        // /r takes no name.
                        for (int i = 0; i < args.length; i++) {
                            nachricht = nachricht + args[i] + " ";
                        }
                        p.sendMessage(Main.prefix + "§e" + p.getName() + " §7» §e" + target.getName() + "§8: §7" + nachricht);
                        target.sendMessage(Main.prefix + "§e" + p.getName() + " §7» §e" + target.getName() + "§8: §7" + nachricht);
                    } else {
                        p.sendMessage(Main.getInstance().getLanguageManager().get("friendNotOnline", friend));
                    }
                } else {
                    p.sendMessage(Main.getInstance().getLanguageManager().get("noPrivateMessage",""));
                }
            } else{
                p.sendMessage(Main.getInstance().getLanguageManager().get("rInfo",""));
            }
        }
        return true;
    }
}
