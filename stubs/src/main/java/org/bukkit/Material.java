// Stand-in for the game server's item types: only the ones this plug-in uses.
package org.bukkit;

public enum Material {
    BARRIER, BLUE_STAINED_GLASS_PANE, CHEST, CLOCK, ENCHANTING_TABLE, ENDER_CHEST, PLAYER_HEAD
}
