package at.talnetix.fs;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MessageTest extends ServerTest {

    @BeforeEach
    void friends() {
        run("join Alice", "join Bob", "join Carol");
        befriend("Alice", "Bob");
    }

    @Test
    void msgReachesAnOnlineFriend() {
        String line = PREFIX + "§eAlice §7» §eBob§8: §7hi there ";
        assertHas(run("Alice /msg Bob hi there"), "[Alice] " + line, "[Bob] " + line);
    }

    @Test
    void msgNeedsAFriendWhoIsOnline() {
        assertHas(run("Alice /msg Carol hi"), says("Alice", "§cDu bist nicht mit §eCarol §cbefreundet!"));
        assertHas(run("Alice /msg Bob"), says("Alice", "§e/msg <Spieler> [Nachricht] §7Sende eine private Nachricht an einen Freund"));
        assertHas(run("quit Bob", "Alice /msg Bob hi"), says("Alice", "§cDein Freund §eBob §cist nicht online!"));
    }

    @Test
    void replyAnswersTheLastPartner() {
        String line = PREFIX + "§eBob §7» §eAlice§8: §7thanks ";
        assertHas(run("Alice /msg Bob hi", "Bob /r thanks"), "[Bob] " + line, "[Alice] " + line);
    }

    @Test
    void replyNeedsAPartnerWhoIsOnline() {
        assertHas(run("Alice /r hi"), says("Alice", "§cDu hast keine Nachricht erhalten oder geschrieben!"));
        assertHas(run("Alice /msg Bob hi", "quit Bob", "Alice /r hi"), says("Alice", "§cDein Freund §eBob §cist nicht online!"));
    }
}
