/*
 * Keeps each player's vanish flag in a static map keyed by UUID, shared by all classes and never
 * cleared. Visibility is applied by hiding or showing that player to each online viewer.
 */
package com.vallenix.papervanish.managers;

import com.vallenix.papervanish.player.PaperPlayer;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class VanishStatusManager {
    /**
     * getVanishStatus adds entries on first lookup and nothing removes them, so the map grows by
     * one entry for each distinct player.
     */
    public static HashMap<UUID, Boolean> playerVanishStatus = new HashMap<>();

    // Flips the stored status; the status argument is not used.
    public static void setVanishStatus(PaperPlayer paperPlayer, Boolean status) {
        playerVanishStatus.put(paperPlayer.getBukkitPlayer().getUniqueId(), !getVanishStatus(paperPlayer));
    }

    public static Boolean getVanishStatus(PaperPlayer paperPlayer) {
        // putIfAbsent stores false as the default, so the get below never returns null.
        playerVanishStatus.putIfAbsent(paperPlayer.getBukkitPlayer().getUniqueId(), false);
        return playerVanishStatus.get(paperPlayer.getBukkitPlayer().getUniqueId());
    }

    public static void updatePlayersVisibility(PaperPlayer paperPlayer) {
        for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
            PaperPlayer paperOnlinePlayer = new PaperPlayer(onlinePlayer);
            if (getVanishStatus(paperPlayer)) {
                // Viewers with papervanish.bypass are left alone instead of being shown the
                // player, so a viewer who was already hiding the player keeps hiding them.
                if (!paperOnlinePlayer.checkPermission("papervanish.bypass")) {
                    onlinePlayer.hidePlayer(paperPlayer.getBukkitPlayer());
                }
            } else {
                // A player who is not vanished is shown to every viewer, whether or not they hold
                // bypass.
                onlinePlayer.showPlayer(paperPlayer.getBukkitPlayer());
            }
        }
    }
}
