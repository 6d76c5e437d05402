/*
 * Single entry point for the main menu, delegating to DefaultInv.
 */
package me.albert.atime.Gui;

import org.bukkit.entity.Player;

public class Gui {
    public static void Open(Player p) {
        DefaultInv.Open(p);
    }
}
