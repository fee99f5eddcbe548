/*
 * Looks up a world's display label and jump command in a shared configuration, seeding a default
 * "world" entry on setup; unlisted worlds fall back.
 */
package at.talnetix.fs.utils;

import at.talnetix.fs.Main;

import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;

public class FriendJump {

	public void setupStandards() {
		FileConfiguration cfg = Main.getInstance().getFileManager().getJumpToFriendFileConfiguration();
		// Needed so the defaults added below are written out by the save.
		cfg.options().copyDefaults(true);

		cfg.addDefault("world.display", "lobby");
		cfg.addDefault("world.command", "hub");

		try {
			cfg.save(Main.getInstance().getFileManager().getJumpToFriendFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getWorldDisplay(String worldName) {
		FileConfiguration cfg = Main.getInstance().getFileManager().getJumpToFriendFileConfiguration();

		// Only top-level keys count, so worldName must match a section name such as "world".
		if (cfg.getKeys(false).contains(worldName)) {
			return cfg.getString(worldName + ".display");
		} else {
			return worldName;
		}
	}

	public String getWorldCommand(String worldName, String target) {
		FileConfiguration cfg = Main.getInstance().getFileManager().getJumpToFriendFileConfiguration();

		if (cfg.getKeys(false).contains(worldName)) {
			// Every "%target%" in the stored command becomes target.
			return cfg.getString(worldName + ".command").replace("%target%", target);
		} else {
			return null;
		}
	}

}
