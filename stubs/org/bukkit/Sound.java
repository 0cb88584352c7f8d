// Stand-in for the Bukkit server API: the Minecraft 1.8 sounds that the plugin plays.
package org.bukkit;

public enum Sound {
    ANVIL_USE, BAT_DEATH, BAT_HURT, BAT_LOOP, BLAZE_DEATH, ENDERMAN_SCREAM, EXPLODE, GLASS,
    IRONGOLEM_DEATH, LEVEL_UP, PIG_DEATH, WITHER_DEATH, ZOMBIE_DEATH
}
