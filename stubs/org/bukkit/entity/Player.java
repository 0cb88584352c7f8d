// Stand-in for the Bukkit server API: an online player. He keeps what is done to him and
// prints each message, sound, change and kick as one line that starts with his name.
package org.bukkit.entity;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Location location = new Location(0, 64, 0);
    private GameMode gameMode = GameMode.SURVIVAL;
    private final Set<Player> hidden = new HashSet<>();
    private final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);

    public Player(String name, String... permissions) {
        this.name = name;
        for (String permission : permissions) {
            this.permissions.add(permission.toLowerCase());
        }
    }

    private void print(String line) {
        System.out.println(name + " " + line);
    }

    public String getDisplayName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    /** Permission names match without regard to case, as on a real server. */
    @Override
    public boolean hasPermission(String name) {
        // Only names given at join count; unlike Bukkit, no default or operator rights apply.
        return permissions.contains(name.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        print("message: " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("hears " + sound + " at " + location + " (volume " + volume + ", pitch " + pitch + ")");
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
        print("game mode " + mode);
    }

    public void hidePlayer(Player player) {
        hidden.add(player);
        print("no longer sees " + player.name);
    }

    public void showPlayer(Player player) {
        hidden.remove(player);
        print("sees " + player.name + " again");
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.contains(type);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
        print("loses effect " + type);
    }

    /** Disconnects the player with the given message; he is no longer online. */
    public void kickPlayer(String message) {
        Bukkit.players.remove(name.toLowerCase());
        print("kicked: " + message);
    }
}
