package at.talnetix.fs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server as the README's start does, from an empty plugins/ folder in the
 * tests' working directory (target/test-server), and feeds it console lines.
 */
abstract class ServerTest {

    static final String PREFIX = "§7[§cAdvancedFriendSystem§7]§r";

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        restart();
    }

    void restart() throws Exception {
        server = Server.start(new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** What the server prints for the lines. */
    String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /** Makes two online players friends by request and acceptance. */
    void befriend(String player, String friend) {
        run(player + " /friend add " + friend, friend + " /friend accept " + player);
    }

    /** A language.yml text as the player gets it. */
    static String says(String player, String text) {
        return "[" + player + "] " + PREFIX + " " + text;
    }

    static void assertHas(String output, String... lines) {
        for (String line : lines) {
            assertTrue(output.contains(line), () -> "no \"" + line + "\" in:\n" + output);
        }
    }

    static FileConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File("plugins/FriendSystem", name));
    }

    static void edit(String name, String path, Object value) throws IOException {
        FileConfiguration cfg = file(name);
        cfg.set(path, value);
        cfg.save(new File("plugins/FriendSystem", name));
    }
}
