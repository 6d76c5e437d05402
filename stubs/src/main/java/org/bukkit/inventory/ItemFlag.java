// Stand-in for the game server's flags that hide parts of an item from the player.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
