// Stand-in for the Bukkit server: loads the plugin as the server does, puts the players named
// on the command line online and runs each line of standard input as a command of a player or of
// the console.
package me.lastpixel.server;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    /** The server console, named CONSOLE on input lines; like an operator it holds every permission. */
    public static final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("CONSOLE message: " + message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** Usage: StandInServer Alice:troll.admin Bob, then lines such as "Alice /troll crash Bob". */
    public static void main(String[] args) throws Exception {
        enable();
        for (String arg : args) {
            String[] parts = arg.split(":", 2);
            join(parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                run(line);
            }
        }
    }

    /** Reads plugin.yml, registers each command it declares, creates the main class and enables it. */
    public static void enable() throws Exception {
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        for (Object name : commands.keySet()) {
            Bukkit.commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
        }
        // Unlike Bukkit, the main class is built by its no-argument constructor with no
        // description, data folder or loader set.
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static Player join(String name, String... permissions) {
        Player player = new Player(name, permissions);
        Bukkit.players.put(name.toLowerCase(), player);
        return player;
    }

    /** Runs "NAME /COMMAND ARGS..." as the command typed by that player or, for CONSOLE, the console. */
    public static void run(String line) {
        String[] words = line.trim().split("\\s+");
        CommandSender sender = words[0].equals("CONSOLE") ? console : Bukkit.getPlayer(words[0]);
        String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
        PluginCommand command = Bukkit.getPluginCommand(label);
        if (sender == null) {
            System.out.println("Unknown player: " + words[0]);
        } else if (command == null) {
            System.out.println("Unknown command: /" + label);
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
        }
    }
}
