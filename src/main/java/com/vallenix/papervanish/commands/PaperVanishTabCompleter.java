/*
 * Suggests subcommands while the first argument of the plugin's command is being typed, building a
 * new list on each call; with any other number of arguments the list is empty.
 */
package com.vallenix.papervanish.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class PaperVanishTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        // Only the first argument is a subcommand; PaperVanishCommand matches them ignoring case.
        if (args.length == 1) {
            for (String subcommand : new String[] {"reload", "reloadconfig"}) {
                // This is a case-blind prefix test. For example, "RELOADC" keeps only
                // reloadconfig, and input longer than a subcommand never matches it.
                if (subcommand.regionMatches(true, 0, args[0], 0, args[0].length())) {
                    completions.add(subcommand);
                }
            }
        }
        return completions;
    }
}
