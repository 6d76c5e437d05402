// Stand-in for the maker's skull plug-in, which is not served: a head drawn from a texture.
package me.albert.skullapi.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class SkullUtil {
    /**
     * Only the game client draws the texture, so the head carries none here.
     */
    public static ItemStack getHead(String texture) {
        return new ItemStack(Material.PLAYER_HEAD);
    }
}
