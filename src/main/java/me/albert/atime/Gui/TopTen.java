/*
 * Keeps one shared 54-slot ranking inventory, which Record replaces periodically with a fresh one
 * from topInventory. Open shows whatever inventory topInv holds at that moment, so viewers who
 * opened it earlier keep the older object until they reopen.
 */
package me.albert.atime.Gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.albert.atime.Utils.ItemUtil;
import me.albert.atime.Utils.TopUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class TopTen {
    public static String title = "§c§l游戏时长排行榜";
    public static HashMap<String, String> headValues = new HashMap<>();

    /**
     * Created empty when the class loads, so until Record's first rebuild the menu shows nothing.
     */
    public static Inventory topInv = Bukkit.createInventory(new TiHolder(TiHolder.invType.top), 54, title);

    public static void Open(Player p) {
        p.closeInventory();
        p.openInventory(topInv);
    }

    public static Inventory topInventory() {
        Inventory atimeInv = Bukkit.createInventory(new TiHolder(TiHolder.invType.top), 54, title);
        List<Integer> slots = new ArrayList<>();
        // addIndex includes both ends, so these ranges give slots 0-9, 17-18, 26-27, 35-36 and
        // 44-53: the top and bottom rows plus both side columns.
        slots.addAll(addIndex(0, 9));
        slots.addAll(addIndex(17, 18));
        slots.addAll(addIndex(26, 27));
        slots.addAll(addIndex(35, 36));
        slots.addAll(addIndex(44, 53));
        for (int i : slots) {
            atimeInv.setItem(i, new ItemStack(Material.BLUE_STAINED_GLASS_PANE));
        }
        // Slot 49, replacing the middle pane of the bottom row.
        atimeInv.setItem(atimeInv.getSize() - 5, ItemUtil.make(Material.CHEST, "§7返回", "§e点击返回"));
        // Listed from last slot to first: i=0 puts getTopWithValue(9) in slot 43, and i=9 puts
        // getTopWithValue(0) in slot 13, the middle of the second row.
        List<Integer> tops = Arrays.asList(43, 41, 39, 37, 33, 31, 29, 23, 21, 13);
        for (int i = 0; i < tops.size(); i++) {
            atimeInv.setItem(tops.get(i), TopUtil.getTopWithValue(9 - i));
        }
        return atimeInv;
    }

    private static List<Integer> addIndex(int start, int end) {
        List<Integer> result = new ArrayList<>();
        // Both ends are included, so (17, 18) yields 17 and 18.
        for (int i = start; i <= end; i++) {
            result.add(i);
        }
        return result;
    }
}
