/*
 * Holds the shared ten-slot leaderboard and reads play time from the plugin config.
 */
package me.albert.atime.Utils;

import java.util.ArrayList;

import me.albert.atime.ATime;

import org.bukkit.OfflinePlayer;

public class Utils {

    /**
     * The ten slots are padded with null, so indexes 0 to 9 can be read before ranks are filled.
     */
    public static ArrayList<OfflinePlayer> topTen = new ArrayList<>();

    static {
        for (int i = 0; i < 10; i++)
            topTen.add(null);
    }

    public static Long getTime(String name) {
        // Players with no entry read as 0 seconds.
        return ATime.getInstance().getConfig().getLong("players." + name + ".time", 0L);
    }

    public static OfflinePlayer getTop(int rank) {
        // The rank is 1-based, so getTop(11) on ten slots returns null.
        if (topTen.size() < rank)
            return null;
        return topTen.get(rank - 1);
    }
}
