/*
 * Checks what joining and quitting do. A first join records the player in players.yml and puts the
 * friend item in slot 8. Later joins report pending requests and how many friends are online. A
 * quit drops both a pending clear confirmation and the settings menu that is open.
 */
package at.talnetix.fs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class JoinTest extends ServerTest {

    @Test
    void firstJoinRecordsThePlayerAndGivesTheFriendItem() {
        run("join Alice");
        FileConfiguration players = file("players.yml");
        assertEquals(server.getPlayerExact("Alice").getUniqueId().toString(), players.getString("Alice.uuid"));
        // Only the shape of firstjoin is checked, day.month.year | hours:minutes:seconds, because
        // its value depends on the clock.
        assertTrue(players.getString("Alice.firstjoin").matches("\\d+\\.\\d+\\.\\d{4} \\| \\d+:\\d+:\\d+"));
        assertEquals("Alice", players.getString("Alice.tabname"));
        assertEquals("§c§lFreundeSystem §r§7(Rechtsklick)", server.getPlayerExact("Alice").getInventory().getItem(8).getItemMeta().getDisplayName());
    }

    @Test
    void returningJoinShowsRequestsAndHowManyFriendsAreOnline() {
        run("join Alice", "join Bob", "join Carol", "join Dave");
        befriend("Alice", "Bob");
        befriend("Alice", "Carol");
        // Dave's request to Alice is still pending while all of her friends are offline.
        run("Dave /friend add Alice", "quit Alice", "quit Bob", "quit Carol");
        assertHas(run("join Alice"), says("Alice", "§aDu hast zurzeit §eeine §aFreundschaftsanfrage!"), "[Alice] §7» §eDave",
                says("Alice", "§aAktuell ist §ckeiner §adeiner Freunde online!"));
        run("quit Alice", "join Bob");
        // Bob and then Carol rejoin, taking the count from none to one to two, and each count has
        // its own wording.
        assertHas(run("join Alice"), says("Alice", "§aAktuell ist §eeiner §adeiner Freunde online!"));
        run("quit Alice", "join Carol");
        assertHas(run("join Alice"), says("Alice", "§aAktuell sind §e2 §adeiner Freunde online!"));
    }

    @Test
    void quitEndsClearConfirmationAndOpenSettingsMenu() {
        run("join Alice", "join Bob");
        befriend("Alice", "Bob");
        // Alice asks to clear, opens her friend list with the item in slot 8 and clicks Bob's
        // head, so both states exist when she quits.
        run("Alice /friend clear", "Alice use 8", "Alice click 0", "quit Alice");
        assertFalse(Main.getInstance().currentOpen.containsKey("Alice"));
        // After she rejoins, clear asks again instead of clearing, and Bob keeps Alice as a
        // friend.
        assertHas(run("join Alice", "Alice /friend clear"), says("Alice", "§cBist du dir sicher, dass du deine Freundesliste leeren möchtest?"));
        assertEquals(List.of("Alice"), file("friends.yml").getStringList("Bob.friends"));
    }
}
