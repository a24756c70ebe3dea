package com.vallenix.papervanish.player;

import com.vallenix.papervanish.Utilities;
import com.vallenix.papervanish.managers.VanishStatusManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PaperPlayer {
    Player bukkitPlayer;

    public PaperPlayer(Player bukkitPlayer) {
        this.bukkitPlayer = bukkitPlayer;
    }

    public Player getBukkitPlayer() {
        return bukkitPlayer;
    }

    /**
     * Boxed Boolean, auto-unboxed by the callers' conditions.
     */
    public Boolean checkPermission(String permission) {
        return bukkitPlayer.hasPermission(permission);
    }

    /**
     * Looks the key up in config.yml, then substitutes %player_name% with this player's name and
     * applies colours.
     */
    public void sendObtainedMessage(String identifier) {
        bukkitPlayer.sendMessage(Utilities.parseText(this, Utilities.getConfigurationString(identifier)));
    }

    public void toggleVanishStatus() {
        // Notices are chosen from the status before the flip at the end: a currently vanished
        // player is about to reappear, so staff get the disable notice, and otherwise the enable one.
        // A refused toggle changes nothing, so staff are not told of it.
        for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers()) {
            if (!this.checkPermission("papervanish.notify")) {
                break;
            }
            PaperPlayer paperOnlinePlayer = new PaperPlayer(onlinePlayer);
            if (VanishStatusManager.getVanishStatus(this)) {
                if (paperOnlinePlayer.checkPermission("papervanish.notify") && paperOnlinePlayer.getBukkitPlayer().getUniqueId() != this.getBukkitPlayer().getUniqueId()) {
                    paperOnlinePlayer.sendObtainedMessage("messages.staff.disable");
                }
            } else {
                if (paperOnlinePlayer.checkPermission("papervanish.notify") && paperOnlinePlayer.getBukkitPlayer().getUniqueId() != this.getBukkitPlayer().getUniqueId()) {
                    paperOnlinePlayer.sendObtainedMessage("messages.staff.enable");
                }
            }
        }
        // Only holders of papervanish.notify may actually change their status. Others get the
        // locked message instead of a toggle.
        if (this.checkPermission("papervanish.notify")) {
            VanishStatusManager.setVanishStatus(this, !VanishStatusManager.getVanishStatus(this));
        } else {
            this.sendObtainedMessage("messages.toggle.locked");
        }
    }
}
