// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
package org.bukkit.command;

public class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    /** What the server shows the sender when the executor returns false; plugin.yml sets no usage, so "/" and the name. */
    public String getUsage() {
        return "/" + name;
    }
}
