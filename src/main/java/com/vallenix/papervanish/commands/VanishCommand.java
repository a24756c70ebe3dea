package com.vallenix.papervanish.commands;

import com.vallenix.papervanish.Utilities;
import com.vallenix.papervanish.managers.VanishStatusManager;
import com.vallenix.papervanish.player.PaperPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The console and command blocks have no player to hide, so they only get an error
        // message.
        if (sender instanceof Player) {
            PaperPlayer paperPlayer = new PaperPlayer((Player) sender);
            if (args.length == 0) {
                // The toggle goes first so that the status check below reads the new state and
                // picks the enable or disable message. A refused toggle gets neither, as it has
                // already sent the locked message.
                paperPlayer.toggleVanishStatus();
                if (paperPlayer.checkPermission("papervanish.notify") && VanishStatusManager.getVanishStatus(paperPlayer)) {
                    paperPlayer.sendObtainedMessage("messages.commands.toggle.enable");
                } else if (paperPlayer.checkPermission("papervanish.notify"))
                    paperPlayer.sendObtainedMessage("messages.commands.toggle.disable");
                // Visibility is refreshed after every toggle attempt, even when the toggle was
                // refused.
                VanishStatusManager.updatePlayersVisibility(paperPlayer);
            }
        } else {
            sender.sendMessage(Utilities.parseText(null, "&cOnly players can run this command!"));
        }
        // Only arguments, which the command does not take, show its usage text.
        return args.length == 0;
    }
}
