// Stand-in for the Paper server API: an online player.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    // Derived from the name, as in offline mode, so it stays the same across rejoins.
    private final UUID uniqueId;
    private final Collection<String> permissions;
    private final HashSet<Player> hidden = new HashSet<>();

    public Player(String name, Collection<String> permissions) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only names given at join count here; Bukkit also grants permissions through defaults
        // such as op status.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public void hidePlayer(Player player) {
        hidden.add(player);
    }

    public void showPlayer(Player player) {
        hidden.remove(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }
}
