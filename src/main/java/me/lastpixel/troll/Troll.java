/*
 * Dispatches the troll command by testing the first argument against each subcommand in turn,
 * ignoring case. The branches are separate if-blocks rather than an else chain, so a branch that
 * matches but does not return lets control fall through to the final return false. Subcommands
 * that take a target resolve the second argument to an online player with Bukkit.getPlayer and
 * reply using the Main prefix strings. The "an" and "aus" branches work as a pair: one hides the
 * sender from all online players and switches him to creative, the other shows him again and
 * switches him to survival.
 */
package me.lastpixel.troll;

import me.lastpixel.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles "/troll" and its subcommands an, aus, crash, help, sounds, fakeop and fakedeop, each gated
 * by the troll.admin permission.
 */
public class Troll implements CommandExecutor {


    /**
     * Returning true tells Bukkit the command was handled. Returning false makes Bukkit send the
     * command's usage text. That happens for unknown subcommands, for fakeop and fakedeop without
     * exactly one target, and for denied branches that do not return.
     */
    @Override
   public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The sender is treated as a player throughout, since every branch sends messages, plays
        // sounds or changes game mode on it; the console and command blocks are turned away.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Main.prefix + "§cDieser Befehl ist nur für Spieler!");
            return true;
        }
        Player player = (Player) sender;

        // getName gives the registered command name rather than the typed label, so aliases of the
        // command also pass this check.
        if (command.getName().equalsIgnoreCase("troll")) {
            // With no arguments, args[0] would throw an exception, so this guard must stay ahead
            // of every subcommand test. It answers with either the usage error or the no-rights
            // message and returns.
            if (args.length == 0) {
        if (player.hasPermission("troll.admin")) {
            player.sendMessage(Main.error);
        } else {
            player.sendMessage("§cDafür hast du keine Rechte!");
        }
        return true;
    }
            if (args[0].equalsIgnoreCase("an")) {
                if (player.hasPermission("troll.admin")) {
                    player.playSound(player.getLocation(), Sound.LEVEL_UP, 2, 3);
                    player.setGameMode(GameMode.CREATIVE);
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        p.hidePlayer(player);
                    }
                    player.sendMessage(Main.prefix + "§aDu bist nun um Troll Modus");
                    return true;
                } else {
                    // A denied "an" does not return here. It falls through the remaining checks,
                    // none of which match "an", and ends at the final return false.
                    player.sendMessage("§cDafür hast du keine Rechte!");
                }
            }

            if (args[0].equalsIgnoreCase("aus")) {
                if (player.hasPermission("troll.admin")) {
                    player.setGameMode(GameMode.SURVIVAL);
                    // The invisibility effect is removed only where the sender has it, while every
                    // online player is shown the sender again, as "an" hid him from all of them.
                    if (player.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
                        player.removePotionEffect(PotionEffectType.INVISIBILITY);
                    }
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        p.showPlayer(player);
                    }
                    player.playSound(player.getLocation(), Sound.EXPLODE, 2, 3);
                    player.sendMessage(Main.prefix + "§cDu bist nun nicht mehr im Troll Modus");
                    return true;
                } else {
                    player.sendMessage("§cDafür hast du keine Rechte!");
                    // Unlike most denied branches, this one returns false, so Bukkit also sends
                    // the usage text after the no-rights message.
                    return false;
                }
            }
            if (args[0].equalsIgnoreCase("crash")) {
                // A bare "crash" has no target. After the message it falls through, and because
                // fakeop and fakedeop need exactly two arguments, it ends at return false.
                if (args.length == 1) {
                    if (player.hasPermission("troll.admin")) {
                        player.sendMessage(Main.error);
                    } else {
                        player.sendMessage("§cDafür hast du keine Rechte!");
                    }
                } else {
                        if (player.hasPermission("troll.admin")) {
                            // Arguments after the second are ignored. A null result means no
                            // online player matched, and the method returns before anyone is
                            // kicked.
                            Player t = Bukkit.getPlayer(args[1]);
                            if (t == null) {
                                player.sendMessage(Main.prefix + "§cDer Spieler ist nicht Online!");
                                return true;
                            }
                            // kick with a fake timeout message so it looks like a client crash
                            t.kickPlayer("java.net.connectexception connection timed out no further information");
                            player.sendMessage(Main.prefix + t.getDisplayName() + " wurde gecrasht");
                            return true;
                        } else {
                            player.sendMessage("§cDafür hast du keine Rechte!");
                            return true;
                        }
                    }
                }
            if (args[0].equalsIgnoreCase("help")) {
                if (player.hasPermission("troll.admin")) {
                    player.playSound(player.getLocation(), Sound.ANVIL_USE, 2, 3);
                    player.sendMessage("§8» §7§m--------------------§7§7[§eTroll§7]§7§m--------------------§8 «");
                    player.sendMessage("§7[§eTroll§7] ● §c/troll help §7| §czeigt dir alle §eBefehle");
                    player.sendMessage("§7[§eTroll§7] ● §c/troll §aan §7| §aAktiviert §cden §eTroll §cModus");
                    player.sendMessage("§7[§eTroll§7] ● §c/troll §4aus §7| §cDeaktiviert §cden §eTroll §cModus");
                    player.sendMessage("§7[§eTroll§7] ● §c/troll crash §eSpieler §7| §ccrasht den Spieler");
                    player.sendMessage("§7[§eTroll§7] ● §c/troll sounds §eSpieler §7| §cwird mit Sounds zu gespammt");
                    player.sendMessage("§7[§eTroll§7] ● §c/troll fakeop §eSpieler §7| §cdenkt er hat OP");
                    player.sendMessage("§7[§eTroll§7] ● §c/troll fakedeop §eSpieler §7| §cdenkt er hat nun kein OP mehr");
                    return true;
                } else {
                    // A denied "help" has no return, so it falls through to the final return false
                    // like a denied "an".
                    player.sendMessage("§cDafür hast du keine Rechte!");
                }
            }
            if (args[0].equalsIgnoreCase("sounds")) {
                if (args.length == 1) {
                    if (player.hasPermission("troll.admin")) {
                        player.sendMessage(Main.error);
                    } else {
                        player.sendMessage("§cDafür hast du keine Rechte!");
                    }
                } else {
                    if (player.hasPermission("troll.admin")) {
                        Player t = Bukkit.getPlayer(args[1]);
                        if (t == null) {
                            player.sendMessage(Main.prefix + "§cDer Spieler ist nicht Online!");
                            return true;
                        }
                        // All 27 calls run within this one command: the same nine sounds, three
                        // times over, at volume 1 and pitch 1. They go to the target alone at his
                        // own location, all at once rather than spread over time.
                        t.playSound(t.getLocation(), Sound.BAT_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.BAT_HURT, 1, 1);
                        t.playSound(t.getLocation(), Sound.BLAZE_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.BAT_LOOP, 1, 1);
                        t.playSound(t.getLocation(), Sound.WITHER_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.IRONGOLEM_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.ENDERMAN_SCREAM, 1, 1);
                        t.playSound(t.getLocation(), Sound.PIG_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.ZOMBIE_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.BAT_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.BAT_HURT, 1, 1);
                        t.playSound(t.getLocation(), Sound.BLAZE_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.BAT_LOOP, 1, 1);
                        t.playSound(t.getLocation(), Sound.WITHER_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.IRONGOLEM_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.ENDERMAN_SCREAM, 1, 1);
                        t.playSound(t.getLocation(), Sound.PIG_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.ZOMBIE_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.BAT_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.BAT_HURT, 1, 1);
                        t.playSound(t.getLocation(), Sound.BLAZE_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.BAT_LOOP, 1, 1);
                        t.playSound(t.getLocation(), Sound.WITHER_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.IRONGOLEM_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.ENDERMAN_SCREAM, 1, 1);
                        t.playSound(t.getLocation(), Sound.PIG_DEATH, 1, 1);
                        t.playSound(t.getLocation(), Sound.ZOMBIE_DEATH, 1, 1);
                        player.sendMessage(Main.prefix + "§c" + t.getDisplayName() + " §7wird nun mit §cSounds §7zu gespammt");
                        // The confirmation sound plays only to the sender, at the sender's own
                        // location.
                        player.playSound(player.getLocation(), Sound.GLASS, 2, 3);
                        return true;
                    } else {
                        player.sendMessage("§cDafür hast du keine Rechte!");
                        return true;
                       }
                    }
                }

            // This branch needs exactly two arguments, so "fakeop" alone or with extra words skips
            // it and ends at return false. The target is looked up before the permission check, so
            // any sender gets the offline message, and that path also falls through to return
            // false.
            if (args[0].equalsIgnoreCase("fakeop") && args.length == 2) {
                    Player target = Bukkit.getPlayer(args[1]);
                    if (target == null) {
                        player.sendMessage(Main.prefix + "§cDer Spieler ist nicht Online!");
                    } else {


                if (player.hasPermission("Troll.admin")) {
                    // Only the target sees this line, sent as plain chat without the plugin
                    // prefix. The target's actual operator status is not changed.
                    target.sendMessage(target.getDisplayName() + " wurde zum Operator ernannt");
                    player.sendMessage(Main.prefix + "§c" + target.getDisplayName() + " §7Denkt nun er hat OP");
                    return true;
                } else {
                    player.sendMessage("§cDafür hast du keine Rechte!");
                    return true;
                }
            }
            }
            // fakedeop mirrors fakeop: only the target's message imitates the server's notice.
            if (args[0].equalsIgnoreCase("fakedeop") && args.length == 2) {
                // The null test runs first in the same else-if chain, so, as in fakeop, the
                // offline case does not return and ends at return false. A present target with
                // rights or without rights returns true.
                Player t = Bukkit.getPlayer(args[1]);
                if (t == null) {
                    player.sendMessage(Main.prefix + "§cDer Spieler ist nicht Online!");
                } else if (player.hasPermission("troll.admin")) {
                    t.sendMessage(t.getDisplayName() + " ist kein Operator mehr");
                    player.sendMessage(Main.prefix + "§c" + t.getDisplayName() + " §7Denkt nun er hat kein OP mehr");
                    return true;
                } else {
                    player.sendMessage("§cDafür hast du keine Rechte!");
                    return true;
                }
            }
            // Reached when args[0] matches no subcommand, or when a matched branch did not return,
            // for example "crash" with no target.
            return false;
        }
        // Reached only when the command's registered name is not "troll".
        return false;
    }

}
