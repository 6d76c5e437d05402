/*
 * Builds the leaderboard display item for a 0-based slot in Utils.topTen, either a player head
 * titled with rank and name, lored with play time and reward, or a fixed textured head titled
 * unknown.
 */
package me.albert.atime.Utils;

import me.albert.atime.ATime;
import me.albert.skullapi.SkullAPI;
import me.albert.skullapi.utils.SkullUtil;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;

public class TopUtil {

    public static ItemStack getTopWithValue(int rank) {
        // For an empty slot the head passed in is a throwaway, because getTopMeta replaces it with
        // the fixed textured head.
        if (Utils.topTen.get(rank) == null)
            return getTopMeta(rank, SkullUtil.getHead(""));

        OfflinePlayer offlinePlayer = Utils.topTen.get(rank);
        ItemStack skull = SkullAPI.getSkull(offlinePlayer.getName());
        // Falls back to a plain player head when SkullAPI returns no skull.
        if (skull == null)
            skull = new ItemStack(Material.PLAYER_HEAD);
        return getTopMeta(rank, skull);
    }

    private static ItemStack getTopMeta(int rank, ItemStack is) {
        // The config key uses rank + 1, so slot 0 shows the reward from rewards.leaders.1.
        String reward = "§3月末奖励: " + ATime.getInstance().getConfig().getString("rewards.leaders." + (rank + 1)) + " 点券";
        if (Utils.topTen.get(rank) == null) {
            is = SkullUtil.getHead("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzhiMGI1N2UzY2VlYmQ2NzNkZjlkMmNmMjRkMzk3OWEzMzE2ZTYxZDNiNjU4ZDJhMzQ4Y2QxZTYyODBiMiJ9fX0=");
            return ItemUtil.make(is, "§e§l[" + (rank + 1) + "] 未知", reward);
        } else {
            OfflinePlayer offlinePlayer = Utils.topTen.get(rank);
            return ItemUtil.make(is, "§e§l[" + (rank + 1) + "] " + offlinePlayer.getName(), "§7游戏时间: " + TimeUtil.getTime(offlinePlayer.getName()), reward);
        }
    }
}
