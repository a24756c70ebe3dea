/*
 * On quit it silences the broadcast for a vanished player and sends the staff quit message to each
 * online holder of papervanish.notify. The stored status is not removed, so the player is still
 * vanished on their next join.
 */
package com.vallenix.papervanish.listeners;

import com.vallenix.papervanish.managers.VanishStatusManager;
import com.vallenix.papervanish.player.PaperPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        PaperPlayer paperPlayer = new PaperPlayer(event.getPlayer());
        if (VanishStatusManager.getVanishStatus(paperPlayer)) {
            event.setQuitMessage("");
        }
        for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
            PaperPlayer paperOnlinePlayer = new PaperPlayer(onlinePlayer);
            if (paperOnlinePlayer.checkPermission("papervanish.notify")) {
                // This check reads only the quitting player's status, so it gives the same answer
                // on every pass of the loop.
                if (VanishStatusManager.getVanishStatus(paperPlayer)) {
                    paperOnlinePlayer.sendObtainedMessage("messages.staff.quit");
                }
            }
        }
    }
}
