/*
 * Tests private messages between friends. /msg reaches an online friend and is echoed to the
 * sender, and /r answers the last partner. Neither command is echoed as typed.
 */
package at.talnetix.fs;

import static org.junit.jupiter.api.Assertions.assertFalse;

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
        String msg = run("Alice /msg Bob hi there");
        assertHas(msg, "[Alice] " + line, "[Bob] " + line);
        assertFalse(msg.contains("[Alice] /msg"), msg);
    }

    @Test
    void msgNeedsAFriendWhoIsOnline() {
        assertHas(run("Alice /msg Carol hi"), says("Alice", "§cDu bist nicht mit §eCarol §cbefreundet!"));
        // /msg without any text gives only its usage line.
        assertHas(run("Alice /msg Bob"), says("Alice", "§e/msg <Spieler> [Nachricht] §7Sende eine private Nachricht an einen Freund"));
        assertHas(run("quit Bob", "Alice /msg Bob hi"), says("Alice", "§cDein Freund §eBob §cist nicht online!"));
    }

    @Test
    void replyAnswersTheLastPartner() {
        String line = PREFIX + "§eBob §7» §eAlice§8: §7thanks ";
        // Bob never wrote to Alice, yet his /r reaches her, because receiving a message also sets
        // the reply partner.
        String reply = run("Alice /msg Bob hi", "Bob /r thanks");
        assertHas(reply, "[Bob] " + line, "[Alice] " + line);
        assertFalse(reply.contains("[Bob] /r"), reply);
    }

    @Test
    void replyNeedsAPartnerWhoIsOnline() {
        assertHas(run("Alice /r hi"), says("Alice", "§cDu hast keine Nachricht erhalten oder geschrieben!"));
        // The partner stays recorded after Bob quits, so /r reports him offline instead of saying
        // there is no partner.
        assertHas(run("Alice /msg Bob hi", "quit Bob", "Alice /r hi"), says("Alice", "§cDein Freund §eBob §cist nicht online!"));
    }
}
