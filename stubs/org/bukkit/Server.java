// Stand-in for the Paper server: loads the plug-in, lets players join and quit, runs their commands.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private File pluginFolder;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public Collection<Player> getOnlinePlayers() {
        return players;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public File getPluginFolder() {
        return pluginFolder;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * An offline name throws IllegalArgumentException here, unlike Bukkit, whose getPlayer returns
     * null.
     */
    public Player getPlayer(String name) {
        return players.stream().filter(player -> player.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    @SuppressWarnings("unchecked")
    public void load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        pluginFolder = new File(folder, "plugins/" + description.get("name"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) ->
                commands.put(name, new Command((String) command.getOrDefault("usage", "/" + name))));
        pluginManager.enablePlugin((JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance());
    }

    public void join(String name, Collection<String> permissions) throws ReflectiveOperationException {
        players.add(new Player(name, permissions));
        PlayerJoinEvent event = new PlayerJoinEvent(getPlayer(name), name + " joined the game");
        pluginManager.callEvent(event);
        broadcast(event.getJoinMessage());
    }

    public void quit(String name) throws ReflectiveOperationException {
        PlayerQuitEvent event = new PlayerQuitEvent(getPlayer(name), name + " left the game");
        pluginManager.callEvent(event);
        players.remove(event.getPlayer());
        broadcast(event.getQuitMessage());
    }

    private void broadcast(String message) {
        if (message != null && !message.isEmpty()) {
            players.forEach(player -> player.sendMessage(message));
        }
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        // An unknown command name fails with a NullPointerException here, unlike Paper, which
        // answers with an unknown-command message.
        commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tab(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        return commands.get(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
