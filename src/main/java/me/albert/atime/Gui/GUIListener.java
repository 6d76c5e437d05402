/*
 * Routes clicks in the plugin's menus, telling them apart by the TiHolder type on the inventory.
 * Main-menu slots open the reward or ranking menus, and chest items act as back buttons. In the
 * reward menu, a click on an enchanted item grants its points only after the claim is checked
 * again against the config. The claim is then recorded and saved, and the menu is redrawn.
 */
package me.albert.atime.Gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.albert.atime.ATime;
import me.albert.atime.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GUIListener implements Listener {
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Tested on the top inventory, so clicks in the player's own inventory below a menu are
        // cancelled too, which stops shift-clicking items into it.
        if (e.getInventory().getHolder() instanceof TiHolder) {
            e.setCancelled(true);
        }
        Inventory clicked = e.getClickedInventory();
        // The clicked inventory is null when the click lands outside the window.
        if (clicked == null) return;
        if (!(clicked.getHolder() instanceof TiHolder)) return;
        TiHolder holder = (TiHolder) clicked.getHolder();
        Player p = (Player) e.getWhoClicked();
        if (holder.getType().equals(TiHolder.invType.top)) {
            e.setCancelled(true);
            if (e.getCurrentItem() == null) return;
            // Chest items, such as the back button in slot 49, return to the main menu.
            if (e.getCurrentItem().getType().equals(Material.CHEST)) Gui.Open(p);
        }
        if (holder.getType().equals(TiHolder.invType.time)) {
            e.setCancelled(true);
            // These slots match the buttons DefaultInv places at 4 and 8; clicks on slot 0 do
            // nothing.
            if (e.getSlot() == 4) Kits.Open(p);
            if (e.getSlot() == 8) TopTen.Open(p);
        }
        if (holder.getType().equals(TiHolder.invType.kits)) {
            e.setCancelled(true);
            ItemStack is = e.getCurrentItem();
            if (is == null) return;
            // Reward items are enchanting tables or barriers, so only the back button matches
            // here; it has no enchantment, so the block below is skipped.
            if (is.getType().equals(Material.CHEST)) Gui.Open(p);
            // Enchanted items are the claimable rewards; their slot matches the reward key's position.
            if (is.getEnchantments().size() > 0) {
                FileConfiguration config = ATime.getInstance().getConfig();
                Set<String> rewards = config.getConfigurationSection("rewards.time_to").getKeys(false);
                ArrayList<String> rewardKeys = new ArrayList<>(rewards);
                // Kits adds reward items in key order starting at slot 0, so slot n holds the nth
                // key of the same key set; slots beyond the rewards, such as the bottom row, stop
                // here.
                if (e.getSlot() < 0 || e.getSlot() >= rewardKeys.size()) return;
                String key = rewardKeys.get(e.getSlot());
                List<String> claimed = config.getStringList("players." + p.getName() + ".claimed");
                // Checked again here rather than trusting the drawn menu, which may be out of
                // date, for example after a claim made since it opened.
                if (claimed.contains(key)) return;
                long goal;
                try {
                    goal = Long.parseLong(key);
                } catch (NumberFormatException ex) {
                    return;
                }
                // Time is stored in seconds and integer division rounds down, so 7199 seconds
                // counts as 1 hour and does not meet a goal of 2.
                if (Utils.getTime(p.getName()) / 60 / 60 < goal) return;
                int points = config.getInt("rewards.time_to." + key);
                // Runs as the console, passing the player name and the point value stored under
                // rewards.time_to.<key>.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "p give " + p.getName() + " " + points);
                p.sendMessage("§a您已领取在线奖励" + points + "点券");
                claimed.add(key);
                config.set("players." + p.getName() + ".claimed", claimed);
                // Saved at once so the claim is on disk without waiting for the periodic save.
                ATime.getInstance().saveConfig();
                p.closeInventory();
                // Reopening rebuilds the menu, so this reward now shows as a barrier.
                Kits.Open(p);
            }
        }
    }
}
