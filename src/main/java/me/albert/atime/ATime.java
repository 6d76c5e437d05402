/*
 * Plugin entry point: onEnable sets up the command executor, the menu click listener and the
 * Record timers. Static accessors expose play time, its formatted string and the ranking list held
 * in Utils through the singleton.
 */
package me.albert.atime;

import java.util.ArrayList;

import me.albert.atime.Gui.GUIListener;
import me.albert.atime.Utils.TimeUtil;
import me.albert.atime.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

public class ATime extends JavaPlugin {
    /**
     * Set in onEnable and null before that, so getInstance only works once the plugin is enabled.
     */
    private static ATime instance;

    public static ATime getInstance() {
        return instance;
    }

    public static String getPlayTimeString(String player) { return TimeUtil.getTime(player); }

    public static long getPlayTime(String player) { return Utils.getTime(player); }

    public static ArrayList<OfflinePlayer> getTopTen() { return Utils.topTen; }

    public void onEnable() {
        // Assigned first because the executor, the listener and the Record timers all reach the
        // config through getInstance.
        instance = this;
        // Writes the bundled config only when none exists, so later reads of sections such as
        // rewards.time_to find data.
        saveDefaultConfig();
        getCommand("atime").setExecutor(new ATCommands());
        Bukkit.getPluginManager().registerEvents(new GUIListener(), this);
        Record.start();
        getLogger().info("§a[ATime] Loaded");
    }

    public void onDisable() {
        // Writes out play time counted since the last periodic save.
        saveConfig();
        getLogger().info("§c[ATime] Unloaded");
    }
}
