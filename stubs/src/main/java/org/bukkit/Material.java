// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit;

public enum Material {
    CAKE, PLAYER_HEAD, LIME_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, RED_TERRACOTTA
}
