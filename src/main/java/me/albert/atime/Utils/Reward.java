/*
 * Pays each player listed in Utils.topTen the reward configured under rewards.leaders.<rank> by
 * running a console command, then notifies them by chat if online or by a mail console command
 * otherwise.
 */
package me.albert.atime.Utils;

import me.albert.atime.ATime;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Reward {
    public static void give() {
        for (OfflinePlayer p : Utils.topTen) {
            // Null entries are unfilled ranks from the list's padding and get nothing.
            if (p == null)
                continue;
            String name = p.getName();
            // Rank is the 1-based list position, so slot 0 reads rewards.leaders.1.
            int rank = Utils.topTen.indexOf(p) + 1;
            String reward = ATime.getInstance().getConfig().getString("rewards.leaders." + rank);
            CommandSender cs = Bukkit.getConsoleSender();
            Bukkit.dispatchCommand(cs, "p give " + name + " " + reward);
            if (p.isOnline())
                p.getPlayer().sendMessage("§7您在本月服务器游戏时长排名中获得了第 " + rank + " 名," + "奖励" + reward + "点券" + "已自动发送至您的账户,请注意查收");
            else
                Bukkit.dispatchCommand(cs, "mail send " + name + " 您在本月服务器游戏时长排名中获得了第 " + rank + " 名,奖励" + reward + "点券" + "已自动发送至您的账户,请注意查收");
        }
    }
}
