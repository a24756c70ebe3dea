/*
 * Shared text helpers: one fills in the player-name placeholder and turns & colour codes into
 * Minecraft colour codes, and the other looks up a message in the plugin config with a visible
 * fallback.
 */
package com.vallenix.papervanish;

import com.vallenix.papervanish.player.PaperPlayer;

import org.bukkit.ChatColor;

public class Utilities {
    public static String parseText(PaperPlayer paperPlayer, String message) {
        if (paperPlayer != null) {
            message = message.replace("%player_name%", paperPlayer.getBukkitPlayer().getName());
        }
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static String getConfigurationString(String identifier) {
        String message = PaperVanish.instance.getConfig().getString(identifier);
        if (message == null) {
            // A missing key yields a string such as "<Unknown translation messages.staff.join>"
            // instead of null, so callers can send it as is.
            return "<Unknown translation <identifier>>".replace("<identifier>", identifier);
        }
        return message;
    }
}
