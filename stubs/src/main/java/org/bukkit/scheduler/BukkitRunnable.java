// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    /** Runs the task delay ticks from now. */
    public BukkitTask runTaskLater(JavaPlugin plugin, long delay) {
        plugin.getServer().schedule(this, delay);
        return new BukkitTask() {
        };
    }
}
