/*
 * Builds named items with lore for the menus. Three convenience overloads either wrap a material
 * in a new ItemStack or turn varargs lore into a list, and every path ends in the list overload,
 * which edits the given item in place.
 */
package me.albert.atime.Utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {
    public static ItemStack make(Material material, String name, String... lore) {
        return make(new ItemStack(material), name, Arrays.asList(lore));
    }

    public static ItemStack make(Material material, String name, List<String> lore) {
        return make(new ItemStack(material), name, lore);
    }

    public static ItemStack make(ItemStack item, String name, String... lore) {
        return make(item, name, Arrays.asList(lore));
    }

    /**
     * Sets the display name and lore through the item's meta and returns the same item.
     */
    public static ItemStack make(ItemStack item, String name, List<String> lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        // Writing the meta back is needed on the real server, where getItemMeta hands out a copy.
        item.setItemMeta(meta);
        return item;
    }
}
