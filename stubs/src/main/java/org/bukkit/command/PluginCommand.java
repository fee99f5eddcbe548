// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit.command;

/** A command of plugin.yml. */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
