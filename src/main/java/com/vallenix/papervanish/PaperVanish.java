/*
 * Plugin entry point. On enable it stores itself in a static field for the other classes, binds
 * the vanish and papervanish commands, registers the join and quit listeners, loads the config,
 * writes the default config if none exists, and logs two banner lines.
 */
package com.vallenix.papervanish;

import com.vallenix.papervanish.commands.PaperVanishCommand;
import com.vallenix.papervanish.commands.PaperVanishTabCompleter;
import com.vallenix.papervanish.commands.VanishCommand;
import com.vallenix.papervanish.listeners.PlayerJoinListener;
import com.vallenix.papervanish.listeners.PlayerQuitListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class PaperVanish extends JavaPlugin {
    /**
     * Set in onEnable, and used by Utilities and the commands to reach the config and the plugin
     * manager, so it is null until the plugin has been enabled.
     */
    public static PaperVanish instance;

    @Override
    public void onEnable() {
        instance = this;
        getCommand("vanish").setExecutor(new VanishCommand());
        getCommand("papervanish").setExecutor(new PaperVanishCommand());
        getCommand("papervanish").setTabCompleter(new PaperVanishTabCompleter());
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerQuitListener(), this);
        reloadConfig();
        saveDefaultConfig();
        // Passing null skips the player-name placeholder, so only the & colour codes are
        // translated.
        Bukkit.getLogger().info(Utilities.parseText(null, "&aPaperVanish &8- &7Lightweight & simple vanish plugin!"));
        Bukkit.getLogger().info(Utilities.parseText(null, "&7Created by PluginAuthor#0000"));
    }

    @Override
    public void onDisable() { }
}
