/*
 * Tests /friend jump. The player issues the command that jumptofriend.yml sets for the friend's
 * world, with %target% replaced by the friend's name, here Bob.
 */
package at.talnetix.fs;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JumpTest extends ServerTest {

    @BeforeEach
    void friends() {
        run("join Alice", "join Bob");
        befriend("Alice", "Bob");
    }

    @Test
    void jumpPerformsTheCommandOfTheFriendsWorld() throws Exception {
        assertHas(run("Alice /friend jump Bob"), "Alice issued server command: /hub\n");
        edit("jumptofriend.yml", "world.command", "msg %target% hi");
        assertHas(run("Alice /friend jump Bob"), "[Bob] " + PREFIX + "§eAlice §7» §eBob§8: §7hi ");
    }

    @Test
    void jumpNeedsAnOnlineFriendInAListedWorld() throws Exception {
        assertHas(run("Alice /friend jump Carol"), says("Alice", "§cDu bist nicht mit §eCarol §cbefreundet!"));
        // Bob is in "world". Dropping that entry and listing only "lobby" leaves no command for
        // his world, which gives the error.
        edit("jumptofriend.yml", "world", null);
        edit("jumptofriend.yml", "lobby.command", "hub");
        assertHas(run("Alice /friend jump Bob"), says("Alice", "§cEs ist ein Fehler aufgetreten!"));
        assertHas(run("quit Bob", "Alice /friend jump Bob"), says("Alice", "§cDein Freund §eBob §cist nicht online!"));
    }
}
