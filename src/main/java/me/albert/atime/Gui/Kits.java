/*
 * Builds the reward menu from rewards.time_to, where each key is a required number of hours and
 * its value a point amount. Each reward becomes one item, in key order. It is a barrier if the
 * player's claimed list has the key, a plain enchanting table if their hours fall short, or an
 * enchanted table that GUIListener accepts as claimable. The last row holds glass panes and a back
 * chest.
 */
package me.albert.atime.Gui;

import java.util.Arrays;
import java.util.Set;

import me.albert.atime.ATime;
import me.albert.atime.Utils.ItemUtil;
import me.albert.atime.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class Kits {
    public static String title = "§5游戏时长礼包领取";

    public static void Open(Player p) {
        FileConfiguration config = ATime.getInstance().getConfig();
        Set<String> rewards = config.getConfigurationSection("rewards.time_to").getKeys(false);
        // Rows for the rewards plus one bottom row for navigation.
        int invSize = rewards.size() / 9 * 9 + (rewards.size() % 9 != 0 ? 9 : 0) + 9;
        Inventory kits = Bukkit.createInventory(new TiHolder(TiHolder.invType.kits), invSize, title);
        // Fills the last nine slots, counting down from invSize - 1.
        for (int i = 0; i < 9; i++) {
            kits.setItem(invSize - i - 1, new ItemStack(Material.BLUE_STAINED_GLASS_PANE));
        }
        // Middle of the bottom row, for example slot 22 in a 27-slot menu.
        kits.setItem(invSize - 5, ItemUtil.make(Material.CHEST, "§7返回", "§e点击返回"));

        for (String key : rewards) {
            // Keys must parse as whole numbers; this parse is outside the try, so a non-numeric
            // key throws out of Open before the menu opens.
            long goal = Long.parseLong(key);
            int points = config.getInt("rewards.time_to." + key);
            try {
                // With no claimed list, getList returns null; the resulting exception is swallowed
                // and the reward is treated as unclaimed.
                if (config.getList("players." + p.getName() + ".claimed").contains(key)) {
                    ItemStack barrier = ItemUtil.make(Material.BARRIER,
                            "§c已领取 " + points + "点券",
                            "§7游戏时间达到: " + goal + "小时");
                    // addItem fills the first empty slot, so rewards take slots 0, 1, 2 and so on
                    // in key order; GUIListener relies on this to map a slot back to its key.
                    kits.addItem(barrier);
                    continue;
                }
            } catch (Exception ignored) {
            }
            // Stored seconds become whole hours, rounded down.
            long hour = Utils.getTime(p.getName()) / 60 / 60;
            if (hour < goal) {
                ItemStack notEnough = ItemUtil.make(Material.ENCHANTING_TABLE,
                        "§5" + points + "点券", "§c未达到领取要求: " + goal + "小时");
                kits.addItem(notEnough);
                continue;
            }
            ItemStack gift = ItemUtil.make(Material.ENCHANTING_TABLE,
                    "§5" + points + "点券",
                    Arrays.asList(
                            "§a已达到领取要求: " + goal + "小时",
                            "§c点击领取"));
            // A level-0 enchantment, hidden by the flag, marks the item as claimable; GUIListener
            // only checks that some enchantment is present.
            gift.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 0);
            gift.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            kits.addItem(gift);
        }
        p.openInventory(kits);
    }
}
