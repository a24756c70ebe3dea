/*
 * On join it applies the joiner's stored vanish state to everyone online and silences the join
 * broadcast if the joiner is vanished. It then applies each online player's own state again, tells
 * staff who hold papervanish.notify, and finally reminds a vanished joiner.
 */
package com.vallenix.papervanish.listeners;

import com.vallenix.papervanish.managers.VanishStatusManager;
import com.vallenix.papervanish.player.PaperPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        PaperPlayer paperPlayer = new PaperPlayer(event.getPlayer());
        // getVanishStatus stores false for a UUID it has not seen, so a first-time player is shown
        // to all. A UUID already in the map keeps its earlier state across a rejoin.
        VanishStatusManager.updatePlayersVisibility(paperPlayer);
        if (VanishStatusManager.getVanishStatus(paperPlayer)) {
            event.setJoinMessage("");
        }
        // Staff with papervanish.notify, including the joining player, are told when a vanished
        // player joins. Players already vanished are hidden from the joining player too.
        for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
            PaperPlayer paperOnlinePlayer = new PaperPlayer(onlinePlayer);
            VanishStatusManager.updatePlayersVisibility(paperOnlinePlayer);
            if (paperOnlinePlayer.checkPermission("papervanish.notify")) {
                if (VanishStatusManager.getVanishStatus(paperPlayer)) {
                    paperOnlinePlayer.sendObtainedMessage("messages.staff.join");
                }
            }
        }
        if (VanishStatusManager.getVanishStatus(paperPlayer)) {
            // This notice comes after the staff loop, so a vanished joiner who holds notify gets
            // both the staff join message and this one.
            paperPlayer.sendObtainedMessage("messages.events.join-vanished");
        }
    }
}
