/*
 * Tags plugin inventories with the menu they belong to, so GUIListener can tell time, kits and top
 * menus apart by holder type. getInventory returns null, because the holder carries only the tag.
 */
package me.albert.atime.Gui;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class TiHolder implements InventoryHolder {

    public enum invType {
        time, kits, top
    }

    private invType type;

    public TiHolder(invType type) {
        this.type = type;
    }

    public invType getType() {
        return type;
    }

    @Override
    public Inventory getInventory() {
        return null;
    }
}
