/*
 * Handles the atime command. Exactly one argument selects gui, reward, clear or reload, and each
 * is gated by its own permission node. Any other argument count, or an unknown word, prints the
 * same usage lines. Every path returns true, so the server never adds its own usage message.
 */
package me.albert.atime;

import me.albert.atime.Gui.Gui;
import me.albert.atime.Utils.Reward;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ATCommands implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Prefix added to status replies; the usage lines are sent without it.
        String prefix = "§b[ATime] §a";
        if (args.length == 1) {
            // Lower-casing makes subcommands case-insensitive, so "GUI" and "Gui" both open the
            // menu.
            switch (args[0].toLowerCase()) {
                case "gui":
                    if (!sender.hasPermission("atime.gui")) {
                        sender.sendMessage(prefix + "你没有权限");
                        break;
                    }
                    // Checked after the permission, so a console without the node gets the
                    // permission message first; the cast below needs a Player.
                    if (!(sender instanceof Player)) {
                        sender.sendMessage(prefix + "玩家only");
                        break;
                    }
                    Gui.Open((Player) sender);
                    break;
                case "reward":
                    if (!sender.hasPermission("atime.reward")) {
                        sender.sendMessage(prefix + "你没有权限");
                        break;
                    }
                    sender.sendMessage(prefix + "§c开始发放奖励!");
                    Reward.give();
                    break;
                case "clear":
                    if (!sender.hasPermission("atime.clear")) {
                        sender.sendMessage(prefix + "你没有权限");
                        break;
                    }
                    // Overwrites both sections only in the in-memory config; the file on disk
                    // changes when saveConfig next runs, either from Record's periodic save or on
                    // disable.
                    ATime.getInstance().getConfig().set("players", "");
                    ATime.getInstance().getConfig().set("claimed", "");
                    sender.sendMessage(prefix + "§c所有玩家游戏时长记录已经清理!");
                    break;
                case "reload":
                    if (!sender.hasPermission("atime.reload")) {
                        sender.sendMessage(prefix + "你没有权限");
                        break;
                    }
                    // Reads the config file from disk again, so values set in memory since the
                    // last save are replaced by the file's.
                    ATime.getInstance().reloadConfig();
                    sender.sendMessage(prefix + "配置文件已经重新载入");
                    break;
                // An unknown single argument gets the same help text as a wrong argument count.
                default:
                    sender.sendMessage("§a/atime gui —— 打开排行榜");
                    sender.sendMessage("§a/atime clear —— §4清除所有数据");
                    sender.sendMessage("§a/atime reward —— §4发放月末奖励");
                    sender.sendMessage("§a/atime reload —— §4重新载入配置");
            }
        } else {
            sender.sendMessage("§a/atime gui —— 打开排行榜");
            sender.sendMessage("§a/atime clear —— §4清除所有数据");
            sender.sendMessage("§a/atime reward —— §4发放月末奖励");
            sender.sendMessage("§a/atime reload —— §4重新载入配置");
        }
        return true;
    }
}
