/*
 * Builds the nine-slot main menu, tagged with a time holder. Slot 0 shows the viewer's head and
 * play time, slot 4 opens the reward menu and slot 8 opens the ranking; GUIListener maps clicks on
 * slots 4 and 8 to Kits and TopTen.
 */
package me.albert.atime.Gui;

import java.util.Arrays;

import me.albert.atime.Utils.ItemUtil;
import me.albert.atime.Utils.TimeUtil;
import me.albert.skullapi.SkullAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DefaultInv {
    public static String title = "§a§l游戏时间统计";

    public static void Open(Player p) {
        Inventory def = Bukkit.createInventory(new TiHolder(TiHolder.invType.time), 9, title);
        // Opened before it is filled; items set afterwards still appear, because the viewer sees
        // this same inventory object.
        p.openInventory(def);
        def.setItem(4, ItemUtil.make(
                Material.ENDER_CHEST, "§d礼包领取", "§c点击打开"));
        def.setItem(8, ItemUtil.make(Material.CLOCK, "§6本月游戏时长排行榜", "§c点击打开", "§8120秒刷新一次"));
        ItemStack skull = SkullAPI.getSkull(p.getName());
        // Falls back to a plain player head when SkullAPI returns null.
        if (skull == null) skull = new ItemStack(Material.PLAYER_HEAD);
        def.setItem(0, ItemUtil.make(skull, "§b§l" + p.getName(), Arrays.asList(
                "§7你的游戏时间: " + TimeUtil.getTime(p.getName()),
                "§c游戏时间每月1号全部重置")));
    }
}
