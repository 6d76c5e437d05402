// Stand-in for the game server's open view of a menu.
package org.bukkit.inventory;

public abstract class InventoryView {
}
