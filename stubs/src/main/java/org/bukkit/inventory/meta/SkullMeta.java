// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

    private String owner;

    /** The player whose face the head shows. */
    @Deprecated
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }
}
