// Stand-in for the game server's meta of a player head.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);

    String getOwner();
}
