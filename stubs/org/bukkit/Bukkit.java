// Stand-in for the Bukkit server API: holds the commands and the online players of the
// stand-in server in stubs/me/lastpixel/server.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

public final class Bukkit {

    /** Filled by the stand-in server; the keys are lower case names. */
    public static final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    public static final Map<String, Player> players = new LinkedHashMap<>();

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    /** Finds an online player by his name, without regard to case; null when he is not online. */
    public static Player getPlayer(String name) {
        // Exact names only; Bukkit also matches a name prefix.
        return players.get(name.toLowerCase());
    }
}
