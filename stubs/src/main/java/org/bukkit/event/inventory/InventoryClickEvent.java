// Stand-in for the game server's event of a click in an open menu view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final HumanEntity whoClicked;
    private final Inventory top;
    private final Inventory clicked;
    private final int slot;
    private final ItemStack current;
    private boolean cancelled;

    /**
     * top is the menu of the view; clicked is the inventory clicked (null outside), slot the slot
     * within it and current the item there.
     */
    public InventoryClickEvent(HumanEntity whoClicked, Inventory top, Inventory clicked, int slot, ItemStack current) {
        this.whoClicked = whoClicked;
        this.top = top;
        this.clicked = clicked;
        this.slot = slot;
        this.current = current;
    }

    public Inventory getInventory() {
        return top;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public ItemStack getCurrentItem() {
        return current;
    }

    public int getSlot() {
        return slot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
