/*
 * Drives the /friend subcommands through console lines and checks the chat each player receives
 * and the friends.yml the plugin writes. JUnit runs ServerTest's @BeforeEach, which wipes the
 * plugins folder and starts a new server, before this class's join. So Alice, Bob and Carol always
 * join an empty friend system. A message only counts when it is a substring of everything printed
 * during one run call, so each assertion sees only the output of the lines in that call.
 */
package at.talnetix.fs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.time.Year;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FriendCommandTest extends ServerTest {

    @BeforeEach
    void join() {
        // The console runs "NAME /COMMAND" only for a NAME that is online, so all three join
        // before any test sends a command.
        run("join Alice", "join Bob", "join Carol");
    }

    @Test
    void addSendsARequest() {
        String add = run("Alice /friend add Bob");
        // The typed command must not be echoed back to Alice; passing the output as the failure
        // message shows the whole output when the check fails.
        assertFalse(add.contains("[Alice] /friendsystem"), add);
        assertHas(add, says("Alice", "§aDu hast §eBob §aeine Freundschaftsanfrage gesendet!"),
                says("Bob", "§eAlice §ahat dir eine Freundschaftsanfrage gesendet!"),
                says("Bob", "§e/friend accept Alice §7Akzeptiere die Freundschaftsanfrage"),
                says("Bob", "§e/friend deny Alice §7Lehne die Freundschaftsanfrage ab"));
        // A request is stored in the receiver's requests list, not in the sender's.
        assertEquals(List.of("Alice"), file("friends.yml").getStringList("Bob.requests"));
    }

    @Test
    void addChecksSelfNeverPlayedFriendsLimitSentAndReverseInOrder() throws Exception {
        assertHas(run("Alice /friend add Alice"), says("Alice", "§cDu kannst nicht mit dir selbst interagieren!"));
        assertHas(run("Alice /friend add Zoe"), says("Alice", "§cDieser Spieler hat noch nie am Server gespielt!"));
        run("Alice /friend add Bob");
        assertHas(run("Alice /friend add Bob"), says("Alice", "§cDu hast diesem Spieler bereits eine Freundschaftsanfrage gesendet!"));
        // Bob cannot send his own request while Alice's request to him is pending, so he accepts
        // hers instead.
        assertHas(run("Bob /friend add Alice"), says("Bob", "§cDieser Spieler hat dir bereits eine Freundschaftsanfrage gesendet!"));
        run("Bob /friend accept Alice");
        // Fifty copies of Bob put Alice at the limit of 50. Bob is still in the list, so adding
        // Bob fails on the already-friends check, while adding Carol gets as far as the limit.
        edit("friends.yml", "Alice.friends", Collections.nCopies(50, "Bob"));
        assertHas(run("Alice /friend add Bob"), says("Alice", "§cDu bist bereits mit §eBob §cbefreundet!"));
        String limit = run("Alice /friend add Carol");
        assertHas(limit, says("Alice", "§cDie Anzahl an maximalen Freunden liegt bei 50!"));
        // No line addressed to Carol means that no request reached her.
        assertFalse(limit.contains("[Carol]"));
    }

    @Test
    void acceptOneAndAll() {
        // Carol receives two requests; after she accepts Alice's, only Bob's is left for
        // acceptall.
        run("Alice /friend add Carol", "Bob /friend add Carol");
        assertHas(run("Carol /friend accept Alice"), says("Carol", "§aDu bist nun mit §eAlice §abefreundet!"),
                says("Alice", "§aDu bist nun mit §eCarol §abefreundet!"));
        // This request waits in Bob.requests and must survive Carol's acceptall, which empties
        // only Carol's own list.
        run("Alice /friend add Bob");
        assertHas(run("Carol /friend acceptall"), says("Bob", "§aDu bist nun mit §eCarol §abefreundet!"));
        // Friends appear in the order in which they were accepted: Alice one by one, then Bob
        // through acceptall.
        assertEquals(List.of("Alice", "Bob"), file("friends.yml").getStringList("Carol.friends"));
        assertEquals(List.of(), file("friends.yml").getStringList("Carol.requests"));
        assertEquals(List.of("Alice"), file("friends.yml").getStringList("Bob.requests"));
    }

    @Test
    void denyOneAndAll() {
        run("Alice /friend add Carol", "Bob /friend add Carol");
        assertHas(run("Carol /friend deny Alice"), says("Carol", "§aDu hast die Freundschaftsanfrage von §eAlice §aabgelehnt!"),
                says("Alice", "§cDer Spieler §eCarol §chat deine Freundschaftsanfrage abgelehnt!"));
        // Alice asks again after the denial, so denyall turns down two requests and tells both
        // senders.
        run("Alice /friend add Carol");
        assertHas(run("Carol /friend denyall"), says("Alice", "§cDer Spieler §eCarol §chat deine Freundschaftsanfrage abgelehnt!"),
                says("Bob", "§cDer Spieler §eCarol §chat deine Freundschaftsanfrage abgelehnt!"));
        assertEquals(List.of(), file("friends.yml").getStringList("Carol.requests"));
        // Denying creates no friendship, so both of Carol's lists end up empty.
        assertEquals(List.of(), file("friends.yml").getStringList("Carol.friends"));
    }

    @Test
    void acceptAndDenyWithoutRequests() {
        String noRequest = says("Alice", "§cDieser Spieler hat dir keine Freundschaftsanfrage gesendet!");
        assertHas(run("Alice /friend accept Bob"), noRequest);
        assertHas(run("Alice /friend deny Bob"), noRequest);
        // The output of both lines is checked together, so the message has to appear only once in
        // it.
        assertHas(run("Alice /friend acceptall", "Alice /friend denyall"), says("Alice", "§cDu hast zurzeit keine Freundschaftsanfragen!"));
        assertEquals(List.of(), file("friends.yml").getStringList("Alice.friends"));
    }

    @Test
    void removeEndsTheFriendshipOnBothSides() {
        befriend("Alice", "Bob");
        assertHas(run("Alice /friend remove Bob"), says("Alice", "§cDie Freundschaft mit §eBob §cwurde beendet!"),
                says("Bob", "§cDie Freundschaft mit §eAlice §cwurde beendet!"));
        assertEquals(List.of(), file("friends.yml").getStringList("Bob.friends"));
        // A second removal finds no friendship left and gets the not-friends message.
        assertHas(run("Alice /friend remove Bob"), says("Alice", "§cDu bist nicht mit §eBob §cbefreundet!"));
    }

    @Test
    void listShowsOnlineFriendsWithWorldAndOfflineOnesWithLastSeen() throws Exception {
        befriend("Alice", "Bob");
        befriend("Alice", "Carol");
        // Carol's last-seen text is matched only up to its opening and the current year, because
        // the exact time changes from run to run.
        assertHas(run("quit Carol", "Alice /friend list"), says("Alice", "§6Liste deiner Freunde"), "[Alice] §7» §eBob§7: §aOnline §7auf world",
                "[Alice] §7» §fCarol§7: §cOffline §7(zul. online ", Year.now() + "");
        edit("config.yml", "showWorldInFL", false);
        // With showWorldInFL off and the config reloaded, Bob's line ends right after Online, as
        // the newline in the expected text requires.
        assertHas(run("Alice /friend reload", "Alice /friend list"), "[Alice] §7» §eBob§7: §aOnline\n");
        // When Bob removes Alice, his own list becomes empty, which gives the no-friends message.
        assertHas(run("Bob /friend remove Alice", "Bob /friend list"), says("Bob", "§cDu hast zurzeit keine laufenden Freundschaften am Server!"));
    }

    @Test
    void clearAsksFirstAndClearsOnTheSecondCall() {
        befriend("Alice", "Bob");
        befriend("Alice", "Carol");
        // The first clear only asks for confirmation, so both friends are still listed afterwards.
        assertHas(run("Alice /friend clear"), says("Alice", "§cWenn ja, nutze den gleichen Befehl nochmal! §7(§e/friend clear§7)"));
        assertEquals(List.of("Bob", "Carol"), file("friends.yml").getStringList("Alice.friends"));
        // The identical second call clears the list and tells each former friend; the check covers
        // Carol's message.
        assertHas(run("Alice /friend clear"), says("Carol", "§cDie Freundschaft mit §eAlice §cwurde beendet!"));
        assertEquals(List.of(), file("friends.yml").getStringList("Alice.friends"));
    }

    @Test
    void requestsHeaderIsSingularOrPluralAndAbsentWithoutRequests() {
        // With no requests, the subcommand prints nothing at all to Alice, not even a header.
        assertFalse(run("Alice /friend requests").contains("[Alice]"));
        run("Bob /friend add Alice");
        // One request gives the word "eine", and the entry line comes directly after the header.
        assertHas(run("Alice /friend requests"), says("Alice", "§aDu hast zurzeit §eeine §aFreundschaftsanfrage!") + "\n[Alice] §7» §eBob");
        run("Carol /friend add Alice");
        // Two requests give the count 2 and the plural, with the entries in the order the requests
        // were sent.
        assertHas(run("Alice /friend requests"), says("Alice", "§aDu hast zurzeit §e2 §aFreundschaftsanfragen!") + "\n[Alice] §7» §eBob\n[Alice] §7» §eCarol");
    }
}
