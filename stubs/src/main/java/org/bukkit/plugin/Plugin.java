// Stand-in for the game server's plug-in.
package org.bukkit.plugin;

public interface Plugin {
}
