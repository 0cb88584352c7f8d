// Stand-in for the Bukkit server API: a command of a plugin, run by the executor it sets.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the command as typed by the sender under the given label. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit tests the permission first; this does not.
        return executor.onCommand(sender, this, label, args);
    }
}
