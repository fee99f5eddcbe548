/*
 * Maintains language.yml. setupLanguage writes every default text into the file without touching
 * entries already present, and get looks up one text at a time for other code to send to players.
 * Texts use & colour codes plus the placeholders %prefix% and %target%, which get fills in on each
 * call after rereading the file from disk.
 */
package at.talnetix.fs.utils;

import at.talnetix.fs.Main;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class Language {

	public void setupLanguage() {
		
		FileConfiguration cfg = Main.getInstance().getFileManager().getLanguageFileConfiguration();
		// With copyDefaults on, save writes each default below only where the file has no value,
		// so texts edited in the file survive restarts.
		cfg.options().copyDefaults(true);
		
		//Haupteinstellungen
		cfg.addDefault("configReload", "%prefix% &aDie Konfigurationsdatei wurde erfolgreich neu geladen!");
		cfg.addDefault("msgInfo", "%prefix% &e/msg <Spieler> [Nachricht] &7Sende eine private Nachricht an einen Freund");
		cfg.addDefault("rInfo", "%prefix% &e/r [Nachricht] &7Antworte auf eine Nachricht");
		// Texts with %target% expect a name or number from the caller; passing an empty string
		// just drops the placeholder from the text.
		cfg.addDefault("friendNotOnline", "%prefix% &cDein Freund &e%target% &cist nicht online!");
		cfg.addDefault("notFriends", "%prefix% &cDu bist nicht mit &e%target% &cbefreundet!");
		cfg.addDefault("noPrivateMessage", "%prefix% &cDu hast keine Nachricht erhalten oder geschrieben!");
		cfg.addDefault("noFriendships", "%prefix% &cDu hast zurzeit keine laufenden Freundschaften am Server!");
		// The join listener chooses among the three currentOnline texts for zero, one and several
		// friends online; only the third shows the count.
		cfg.addDefault("currentOnline1", "%prefix% &aAktuell ist &ckeiner &adeiner Freunde online!");
		cfg.addDefault("currentOnline2", "%prefix% &aAktuell ist &eeiner &adeiner Freunde online!");
		cfg.addDefault("currentOnline3", "%prefix% &aAktuell sind &e%target% &adeiner Freunde online!");
		cfg.addDefault("online", "&aOnline");
		cfg.addDefault("onlineOn", "&aOnline &7auf %target%");
		// In the offline text, %target% holds whatever last-online value the caller passes.
		cfg.addDefault("offline", "&cOffline &7(zul. online %target%)");
		cfg.addDefault("addFriend1", "%prefix% &aDu hast &e%target% &aeine Freundschaftsanfrage gesendet!");
		cfg.addDefault("addFriend2", "%prefix% &e%target% &ahat dir eine Freundschaftsanfrage gesendet!");
		cfg.addDefault("addFriend3", "%prefix% &e/friend accept %target% &7Akzeptiere die Freundschaftsanfrage");
		cfg.addDefault("addFriend4", "%prefix% &e/friend deny %target% &7Lehne die Freundschaftsanfrage ab");
		cfg.addDefault("alreadySend1", "%prefix% &cDieser Spieler hat dir bereits eine Freundschaftsanfrage gesendet!");
		cfg.addDefault("alreadySend2", "%prefix% &cDu hast diesem Spieler bereits eine Freundschaftsanfrage gesendet!");
		// The limit of 50 is part of the text only; nothing in this class enforces it.
		cfg.addDefault("maxFriends", "%prefix% &cDie Anzahl an maximalen Freunden liegt bei 50!");
		cfg.addDefault("alreadyFriend", "%prefix% &cDu bist bereits mit &e%target% &cbefreundet!");
		cfg.addDefault("notPlayed", "%prefix% &cDieser Spieler hat noch nie am Server gespielt!");
		cfg.addDefault("interact", "%prefix% &cDu kannst nicht mit dir selbst interagieren!");
		cfg.addDefault("friendAccept", "%prefix% &aDu bist nun mit &e%target% &abefreundet!");
		cfg.addDefault("noFriendRequest", "%prefix% &cDieser Spieler hat dir keine Freundschaftsanfrage gesendet!");
		cfg.addDefault("noFriendRequest2", "%prefix% &cWenn du diesem Spieler eine Freundschaftsanfrage senden möchtest, nutze den Befehl &e/friend add %target%");
		cfg.addDefault("noFriendRequest3", "%prefix% &cDu hast zurzeit keine Freundschaftsanfragen!");
		cfg.addDefault("denyFriendRequest1", "%prefix% &aDu hast die Freundschaftsanfrage von &e%target% &aabgelehnt!");
		cfg.addDefault("denyFriendRequest2", "%prefix% &cDer Spieler &e%target% &chat deine Freundschaftsanfrage abgelehnt!");
		cfg.addDefault("friendList", "%prefix% &6Liste deiner Freunde");
		cfg.addDefault("endFriendship", "%prefix% &cDie Freundschaft mit &e%target% &cwurde beendet!");
		cfg.addDefault("clearFriendlist1", "%prefix% &cBist du dir sicher, dass du deine Freundesliste leeren möchtest?");
		cfg.addDefault("clearFriendlist2", "%prefix% &cWenn ja, nutze den gleichen Befehl nochmal! &7(&e/friend clear&7)");
		// clearFriendlist3 and clearFriendlist4 split the request count into a singular text and a
		// text that shows the count through %target%.
		cfg.addDefault("clearFriendlist3", "%prefix% &aDu hast zurzeit &eeine &aFreundschaftsanfrage!");
		cfg.addDefault("clearFriendlist4", "%prefix% &aDu hast zurzeit &e%target% &aFreundschaftsanfragen!");
		
		//Hilfeseite des Freundsystems
		cfg.addDefault("help1", "%prefix% &6Freundschaftsverwaltung &7(Weitere Befehle: &e/friend 2&7)");
		// help1 to help7 form the first help page and help8 to help14 the second; each page header
		// names the command that shows the other page.
		cfg.addDefault("help2", "&e/friend add <Name> &7Füge einen neuen Freund hinzu");
		cfg.addDefault("help3", "&e/friend remove <Name> &7Beende eine bestehende Freundschaft");
		cfg.addDefault("help4", "&e/friend list &7Zeigt alle Freundschaften mit Spielern");
		cfg.addDefault("help5", "&e/friend jump <Name> &7Springe auf den Server deines Freundes");
		cfg.addDefault("help6", "&e/msg <Name> <Nachricht> &7Sende eine private Nachricht an einen Freund");
		cfg.addDefault("help7", "&e/r <Nachricht> &7Antworte auf die letzte Nachricht");
		cfg.addDefault("help8", "%prefix% &6Freundschaftsverwaltung &7(Allgemeine Befehle: &e/friend&7)");
		cfg.addDefault("help9", "&e/friend clear &7Leert deine Freundschaftsliste");
		cfg.addDefault("help10", "&e/friend requests &7Zeigt alle offenen Anfragen an");
		cfg.addDefault("help11", "&e/friend accept <Name> &7Akzeptiere eine Freundschaftsanfrage");
		cfg.addDefault("help12", "&e/friend acceptall &7Akzeptiert alle offenen Freundschaftsanfragen");
		cfg.addDefault("help13", "&e/friend deny <Name> &7Lehnt eine Freundschaftsanfrage ab");
		cfg.addDefault("help14", "&e/friend denyall &7Lehne alle offenen Freundschaftsanfragen ab");
		// Only %target% is filled here, with the name passed to get.
		cfg.addDefault("settingsFor", "Einstellungen für %target%");
		
		cfg.addDefault("error", "%prefix% &cEs ist ein Fehler aufgetreten!");
		
		try {
			// After a failed save, get returns "" for any key the file lacks.
			cfg.save(Main.getInstance().getFileManager().getLanguageFile());
		} catch (IOException e) {
			// A failed save is only printed, and the method returns normally.
			e.printStackTrace();
		}		
	}	
	
	/**
	 * Rereads language.yml on every call, so edits to the file take effect without a restart, at
	 * the cost of one disk read per message.
	 */
	public String get(String message, String targetName) {
		
		FileConfiguration cfg = Main.getInstance().getFileManager().getLanguageFileConfiguration();
		
		// An unknown key gives an empty string instead of null, so callers can send the result
		// directly.
		if(cfg.getString(message) != null) {
			// Placeholders are replaced before & codes are translated, so colour codes inside the
			// prefix or the target text are converted too. targetName must not be null, because
			// String.replace throws on a null replacement. Example: currentOnline3 with "4"
			// becomes the prefix, then a yellow 4, then the rest in green.
			return ChatColor.translateAlternateColorCodes('&', cfg.getString(message).replace("%prefix%", Main.prefix).replace("%target%", targetName));
		} else {
			return "";
		}
	}
}
