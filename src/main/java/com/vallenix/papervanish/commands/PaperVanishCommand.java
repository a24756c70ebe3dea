/*
 * Handles /papervanish. The first argument, matched without regard to case, picks between
 * re-reading the config file and a full disable and enable of the plugin. Both are guarded by the
 * same papervanish.reloadconfig permission, and any other argument, or none, prints the banner.
 */
package com.vallenix.papervanish.commands;

import com.vallenix.papervanish.PaperVanish;
import com.vallenix.papervanish.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PaperVanishCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length > 0 && args[0].equalsIgnoreCase("reloadconfig")) {
            if (sender.hasPermission("papervanish.reloadconfig")) {
                PaperVanish.instance.reloadConfig();
                sender.sendMessage(Utilities.parseText(null, "&aConfig succesfully reloaded!"));
            } else {
                sender.sendMessage(Utilities.parseText(null, "&cYou cannot do that!"));
            }
        } else if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            if (sender.hasPermission("papervanish.reloadconfig")) {
                // Disabling and then enabling the plugin runs onEnable again, which binds the
                // executors, registers the listeners and loads the config afresh.
                Bukkit.getServer().getPluginManager().disablePlugin(PaperVanish.instance);
                Bukkit.getServer().getPluginManager().enablePlugin(PaperVanish.instance);
                sender.sendMessage(Utilities.parseText(null, "&aPlugin succesfully reloaded!"));
            } else {
                sender.sendMessage(Utilities.parseText(null, "&cYou cannot do that!"));
            }
        } else {
            sender.sendMessage(Utilities.parseText(null, "&aPaperVanish &8- &7Lightweight & simple vanish plugin!"));
            sender.sendMessage(Utilities.parseText(null, "&7Created by PluginAuthor#0000"));

        }
        // Every branch returns true, so the usage text is never shown, even for an unknown
        // argument.
        return true;
    }
}
