// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit;

public class OfflinePlayer {

    private final String name;
    private final long lastPlayed;

    public OfflinePlayer(String name, long lastPlayed) {
        this.name = name;
        this.lastPlayed = lastPlayed;
    }

    public String getName() {
        return name;
    }

    /** Milliseconds since the epoch at which the player last left, 0 when never seen. */
    public long getLastPlayed() {
        return lastPlayed;
    }
}
