/*
 * Checks the inventories behind the friend item. Using slot 8 opens a list of friends' heads, and
 * clicking a head opens a settings menu for that friend. The item can be neither dropped nor
 * placed while it keeps the configured name.
 */
package at.talnetix.fs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {

    @BeforeEach
    void join() {
        run("join Alice", "join Bob", "join Carol");
    }

    @Test
    void friendItemOpensTheFriendList() throws Exception {
        assertHas(run("Alice use 8"), says("Alice", "§cDu hast zurzeit keine laufenden Freundschaften am Server!"));
        befriend("Alice", "Bob");
        befriend("Alice", "Carol");
        // Heads of online friends show their world; heads of offline friends show the last-seen
        // text.
        assertHas(run("quit Carol", "Alice use 8"), "Alice opened inventory \"Alice\"\n  0 PLAYER_HEAD \"Bob\" [§aOnline §7auf world]\n"
                + "  1 PLAYER_HEAD \"Carol\" [§cOffline §7(zul. online ");
        // Fifty-four entries fill slots 0 to 53, the largest inventory size.
        edit("friends.yml", "Alice.friends", Collections.nCopies(54, "Bob"));
        assertHas(run("Alice use 8"), "  53 PLAYER_HEAD \"Bob\"");
    }

    @Test
    void clickingAHeadOpensTheSettingsMenu() throws Exception {
        // The party item is switched on so that the settings menu shows the cake in slot 13.
        edit("frienditems.yml", "party.activated", true);
        befriend("Alice", "Bob");
        assertHas(run("quit Bob", "Alice use 8", "Alice click 0"), "Alice opened inventory \"Einstellungen für Bob\"\n  0 RED_STAINED_GLASS_PANE",
                "  10 PLAYER_HEAD \"Bob\" [§cOffline", "  13 CAKE \"§dParty\" [Party]\n", "  16 RED_TERRACOTTA \"§cFreund entfernen\"",
                "  26 RED_STAINED_GLASS_PANE");
    }

    @Test
    void settingsMenuRemovesRunsItemCommandsAndNeedsAFriend() throws Exception {
        edit("frienditems.yml", "party.activated", true);
        befriend("Alice", "Bob");
        // Clicking the cake makes Alice issue the party command with Bob's name, and the output
        // then shows a lime pane in slot 0.
        assertHas(run("Alice use 8", "Alice click 0", "Alice click 13"), "  0 LIME_STAINED_GLASS_PANE", "Alice issued server command: /party invite Bob\n");
        assertHas(run("Alice use 8", "Alice click 0", "Alice click 16"), says("Bob", "§cDie Freundschaft mit §eAlice §cwurde beendet!"));
        assertEquals(List.of(), file("friends.yml").getStringList("Alice.friends"));
        befriend("Alice", "Bob");
        run("Alice use 8", "Alice click 0");
        // Emptying currentOpen by hand leaves the menu open with no friend recorded. The remove
        // click then closes the menu with the error and keeps the friendship.
        Main.getInstance().currentOpen.clear();
        assertHas(run("Alice click 16"), "Alice closed inventory \"Einstellungen für Bob\"\n" + says("Alice", "§cEs ist ein Fehler aufgetreten!"));
        assertEquals(List.of("Bob"), file("friends.yml").getStringList("Alice.friends"));
    }

    @Test
    void friendItemCannotBeDroppedUntilItIsRenamed() throws Exception {
        // The second drop still finds the head in slot 8, which shows that the first drop was
        // cancelled.
        assertHas(run("Alice drop 8", "Alice drop 8"), "Alice drop 8 PLAYER_HEAD \"§c§lFreundeSystem §r§7(Rechtsklick)\"");
        assertFalse(run("Alice drop 8").contains(": done"));
        // The item in slot 8 keeps its old name. After the rename and reload it no longer matches,
        // so the drop goes through.
        edit("config.yml", "friendItemName", "&aFriends");
        assertHas(run("Alice /friend reload", "Alice drop 8"), ": done");
    }

    @Test
    void friendItemCannotBePlaced() {
        // The head shows up again in the second place line, so the first placement was cancelled
        // and the item stayed in the slot.
        assertHas(run("Alice place 8", "Alice place 8"), "Alice place 8 PLAYER_HEAD \"§c§lFreundeSystem §r§7(Rechtsklick)\" [Hier findest du Einstellungsmöglichkeiten und, eine Übersicht deiner Freunde]: cancelled\nAlice place 8 PLAYER_HEAD");
    }
}
