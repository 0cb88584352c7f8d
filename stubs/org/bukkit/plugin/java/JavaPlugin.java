// Stand-in for the Bukkit server API: the base class of a plugin's main class.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {

    /** Called by the server once the plugin is loaded. */
    public void onEnable() {
    }
}
