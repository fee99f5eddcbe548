/*
 * Checks the plugin as a whole: the default files written on enable, the help pages, reload and
 * the info line.
 */
package at.talnetix.fs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {

    @Test
    void enableWritesDefaultsAndKeepsValuesInTheFiles() throws Exception {
        assertEquals(9, file("config.yml").getInt("friendItemSlot"));
        assertEquals("%prefix% &cEs ist ein Fehler aufgetreten!", file("language.yml").getString("error"));
        assertEquals("party invite %target%", file("frienditems.yml").getString("party.command"));
        assertEquals("hub", file("jumptofriend.yml").getString("world.command"));
        // Edits survive a restart, because restart reruns enable on the same plugins folder
        // without wiping it. The edited language text is then used with %prefix% replaced.
        edit("config.yml", "prefix", "[FS]");
        edit("language.yml", "interact", "%prefix% self");
        restart();
        assertEquals("[FS]", file("config.yml").getString("prefix"));
        assertHas(run("join Alice", "Alice /friend add Alice"), "[Alice] [FS] self");
    }

    @Test
    void helpShowsPageOneAlsoForUnknownSubcommandAndPageTwo() {
        run("join Alice");
        String pageOne = run("Alice /friend 1");
        assertHas(pageOne, says("Alice", "§6Freundschaftsverwaltung §7(Weitere Befehle: §e/friend 2§7)"),
                "[Alice] §e/r <Nachricht> §7Antworte auf die letzte Nachricht");
        // A bare /friend and an unknown subcommand print exactly page one; only the echoed command
        // line differs.
        assertEquals(pageOne.replace("/friend 1\n", "/friend\n"), run("Alice /friend"));
        assertEquals(pageOne.replace("/friend 1\n", "/friend xyz\n"), run("Alice /friend xyz"));
        assertHas(run("Alice /friend 2"), says("Alice", "§6Freundschaftsverwaltung §7(Allgemeine Befehle: §e/friend§7)"),
                "[Alice] §e/friend denyall §7Lehne alle offenen Freundschaftsanfragen ab");
    }

    @Test
    void reloadReadsTheConfigAndPrefixAnew() throws Exception {
        edit("config.yml", "prefix", "&a[FS]");
        // The reload message already shows the new prefix, with &a turned into §a.
        assertHas(run("join Alice", "Alice /friend reload"), "[Alice] §a[FS] §aDie Konfigurationsdatei wurde erfolgreich neu geladen!");
    }

    @Test
    void infoShowsNameVersionAndFirstAuthor() {
        assertHas(run("join Alice", "Alice /friend info"), "[Alice] " + PREFIX + " §aFriendSystem, v.1.0 §aby Talnetix");
    }
}
