// Stand-in for the Bukkit server API, which no registry serves: only what the plug-in calls.
// The server itself, and a console that plays it: see the README for the lines it reads.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private record Task(long due, long order, Runnable run) {}

    private final PrintStream out;
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Long> lastPlayed = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final PriorityQueue<Task> tasks = new PriorityQueue<>(Comparator.comparingLong(Task::due).thenComparingLong(Task::order));
    private long tick;
    private long taskCount;

    private Server(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            server.handle(line);
        }
    }

    /** Loads plugin.yml from the classpath, creates its main class and enables it, as a real server does. */
    public static Server start(PrintStream out) throws Exception {
        Server server = new Server(out);
        Bukkit.setServer(server);
        PluginDescriptionFile description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        description.getCommands().forEach((name, settings) -> {
            PluginCommand command = new PluginCommand(name);
            server.commands.put(name, command);
            for (Object alias : (List<?>) settings.getOrDefault("aliases", List.of())) {
                server.commands.put(alias.toString(), command);
            }
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description);
        plugin.onEnable();
        return server;
    }

    /** Carries out one console line, then lets a second (20 ticks) pass, running the tasks that fall due. */
    public void handle(String line) {
        String[] words = line.trim().split(" +", 2);
        Player player = words.length == 2 ? getPlayerExact(words[0]) : null;
        try {
            if (words.length == 2 && words[0].equals("join") && getPlayerExact(words[1]) == null) {
                Player joined = new Player(this, words[1]);
                players.put(words[1].toLowerCase(), joined);
                pluginManager.callEvent(new PlayerJoinEvent(joined));
            } else if (words.length == 2 && words[0].equals("quit") && getPlayerExact(words[1]) != null) {
                Player left = getPlayerExact(words[1]);
                pluginManager.callEvent(new PlayerQuitEvent(left));
                players.remove(words[1].toLowerCase());
                lastPlayed.put(left.getName(), System.currentTimeMillis());
            } else if (player != null && words[1].startsWith("/")) {
                player.performCommand(words[1].substring(1));
            } else if (player != null && words[1].matches("(use|click|drop|place) \\d+")) {
                String[] action = words[1].split(" ");
                act(player, action[0], Integer.parseInt(action[1]));
            } else {
                log("Unknown line (join NAME, quit NAME, NAME /COMMAND ARGS, NAME use|click|drop|place SLOT): " + line);
            }
            // Time moves only here, by 20 ticks for each console line, unlike Bukkit, where the
            // server ticks on its own about 20 times a second. For example, a task queued with
            // delay 30 during a line at tick 100 falls due at 130. It is passed over at 120 and
            // runs at the end of the next line, at 140.
            tick += 20;
            while (!tasks.isEmpty() && tasks.peek().due() <= tick) {
                tasks.poll().run().run();
            }
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
    }

    private void act(Player player, String action, int slot) {
        if (action.equals("click")) {
            if (player.getOpenInventory() == null) {
                log(player.getName() + " has no inventory open");
            } else {
                pluginManager.callEvent(new InventoryClickEvent(player.getOpenInventory(), slot));
            }
            return;
        }
        ItemStack item = player.getInventory().getItem(slot);
        if (item == null) {
            log(player.getName() + " has nothing in slot " + slot);
        } else if (action.equals("use")) {
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item));
        } else {
            Cancellable event = action.equals("drop") ? new PlayerDropItemEvent(player, new Item(item)) : new BlockPlaceEvent(item);
            pluginManager.callEvent((Event) event);
            if (!event.isCancelled()) {
                player.getInventory().setItem(slot, null);
            }
            log(player.getName() + " " + action + " " + slot + " " + item + (event.isCancelled() ? ": cancelled" : ": done"));
        }
    }

    public void log(String line) {
        out.println(line);
    }

    /** Queues a task to run delay ticks from now; the scheduler of the real API. */
    public void schedule(Runnable task, long delay) {
        tasks.add(new Task(tick + delay, taskCount++, task));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage());
        }
        return true;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return new OfflinePlayer(name, lastPlayed.getOrDefault(name, 0L));
    }
}
