package me.albert.atime;

import java.util.Set;
import java.util.logging.Level;

import me.albert.atime.Gui.TopTen;
import me.albert.atime.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Record {
    /**
     * Starts the counting, autosave and ranking tasks. Call it once, from onEnable.
     */
    public static void start() {
        // All three tasks run on the main thread, as the commands and menus that also use the
        // config do, so none reads or writes it while another does.
        // Every second, add one second of play time to each online player.
        Bukkit.getScheduler().runTaskTimer(ATime.getInstance(), () -> {
            // An exception drops the rest of that second's pass without any message.
            try {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    FileConfiguration config = ATime.getInstance().getConfig();
                    String name = p.getName();
                    String path = "players." + name + ".time";
                    // Time is stored in seconds under players.<name>.time, and a missing entry
                    // starts at 0.
                    long value = config.getLong(path, 0) + 1;
                    config.set(path, value);
                }
            } catch (Exception ignored) {
            }
        }, 20, 20);
        // Saves every 1200 ticks (60 s at 20 ticks per second), so up to a minute of counting can
        // be lost if the server stops without onDisable.
        Bukkit.getScheduler().runTaskTimer(ATime.getInstance(), () -> ATime.getInstance().saveConfig(), 1200, 1200);
        calc();
    }

    private static void calc() {
        // Periodically rebuild the top ten ranking and its inventory.
        Bukkit.getScheduler().runTaskTimer(ATime.getInstance(), () -> {
            try {
                FileConfiguration config = ATime.getInstance().getConfig();
                // With no players section there is nothing to rank, so the ranking and its
                // inventory stay as they were.
                if (config.getConfigurationSection("players") == null) return;
                Set<String> players = config.getConfigurationSection("players").getKeys(false);
                // Ten passes, and each pass picks the highest remaining time. Ranks past the
                // players that exist are emptied (null).
                for (int i = 0; i < 10; i++) {
                    String leader = players.stream().findFirst().orElse(null);
                    for (String name : players) {
                        long time = config.getLong("players." + name + ".time");
                        long leaderTime = config.getLong("players." + leader + ".time");
                        // Only a strictly greater time replaces leader, so a tie keeps the
                        // earlier key.
                        if (time > leaderTime) leader = name;
                    }
                    Utils.topTen.set(i, leader == null ? null : Bukkit.getOfflinePlayer(leader));
                    players.remove(leader);
                }
                TopTen.topInv = TopTen.topInventory();
            } catch (Exception e) {
                ATime.getInstance().getLogger().log(Level.WARNING, "§c[ATime] Ranking update failed", e);
            }
        }, 20, 2400);
    }
}
