// Stand-in for the game server's scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
}
