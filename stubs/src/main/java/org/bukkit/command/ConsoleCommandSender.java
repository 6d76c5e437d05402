// Stand-in for the game server's console.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
