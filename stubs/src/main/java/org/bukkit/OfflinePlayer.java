// Stand-in for the game server's player who may be offline.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();

    boolean isOnline();

    Player getPlayer();
}
