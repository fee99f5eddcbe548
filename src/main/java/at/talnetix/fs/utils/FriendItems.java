/*
 * Writes default settings for a party item into frienditems.yml, keeping values already in the
 * file, adding only missing keys and then saving.
 */
package at.talnetix.fs.utils;

import at.talnetix.fs.Main;

import java.io.IOException;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class FriendItems {

	public void setupFriendItems() {
		
		FileConfiguration cfg = Main.getInstance().getFileManager().getFriendItemsFileConfiguration();
		cfg.options().copyDefaults(true);
		
		cfg.addDefault("party.name", "&dParty");
		cfg.addDefault("party.activated", false);
		// The ItemStack default is written in its serialized YAML form.
		cfg.addDefault("party.item", new ItemStack(Material.CAKE));
		// Starts from the lore already in the file, or an empty list if there is none; as a
		// default it only matters when the key is missing, and then the lore is just Party.
		List<String> itemLore = cfg.getStringList("party.lore");
		itemLore.add("Party");
		cfg.addDefault("party.lore", itemLore);
		cfg.addDefault("party.position", 5);
		cfg.addDefault("party.command", "party invite %target%");
		
		try {
			cfg.save(Main.getInstance().getFileManager().getFriendItemsFile());
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
}
