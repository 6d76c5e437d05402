// Stand-in for the game server's item: a material with enchantments, a name and lore.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private ItemMeta meta = new Meta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return new HashMap<>(enchantments);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    /**
     * Flags only change how the game client draws the item, so nothing is kept.
     */
    public void addItemFlags(ItemFlag... flags) {
    }

    /**
     * Returns the item's own meta, not a copy as on the real server, and it is a SkullMeta for
     * every material, not only heads.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    private static class Meta implements SkullMeta {
        private String name;
        private List<String> lore;
        private String owner;

        public void setDisplayName(String name) {
            this.name = name;
        }

        public String getDisplayName() {
            return name;
        }

        public void setLore(List<String> lore) {
            this.lore = lore;
        }

        public List<String> getLore() {
            return lore;
        }

        public boolean setOwner(String owner) {
            this.owner = owner;
            return true;
        }

        public String getOwner() {
            return owner;
        }
    }
}
