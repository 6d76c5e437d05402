// Stand-in for the game server's static entry point: it hands each call to the stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Server;

public final class Bukkit {
    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return Server.current;
    }

    public static BukkitScheduler getScheduler() {
        return Server.current;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return Server.current;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return Server.current.players.values();
    }

    /**
     * The online player of that name, else an offline one.
     */
    public static OfflinePlayer getOfflinePlayer(String name) {
        Player online = Server.current.players.get(name);
        return online != null ? online : new Server.Gamer(name);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Server.Menu(owner, size, title);
    }

    /**
     * Only commands from loaded plugin.yml files are known here, unlike the real server, which
     * also runs other plug-ins' and built-in commands.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return Server.current.dispatch(sender, commandLine);
    }
}
