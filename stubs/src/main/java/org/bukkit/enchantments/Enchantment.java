// Stand-in for the game server's enchantments: only the one this plug-in uses.
package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment ARROW_DAMAGE = new Enchantment() {
    };
}
