// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit;

/** Where a player stands; the stand-in's players have no coordinates. */
public class Location {
}
