// Stand-in for the game server's inventory: items by slot.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    int getSize();

    InventoryHolder getHolder();
}
