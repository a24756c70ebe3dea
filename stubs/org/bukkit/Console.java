// Stand-in for the Paper server's console: starts the server here with the plug-in, then reads the
// lines that README.md lists from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.function.Function;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Console implements CommandSender {
    @Override
    public void sendMessage(String message) {
        System.out.println("[to console] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load();
        Console console = new Console();
        Function<String, CommandSender> sender = name -> name.equals("console") ? console : server.getPlayer(name);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ");
            try {
                switch (words[0]) {
                    case "join" -> server.join(words[1], Arrays.asList(words).subList(2, words.length));
                    case "quit" -> server.quit(words[1]);
                    case "sees" -> {
                        Player viewer = server.getPlayer(words[1]);
                        System.out.println(words[1] + " sees " + server.getOnlinePlayers().stream()
                                .filter(player -> player != viewer && viewer.canSee(player)).map(Player::getName).toList());
                    }
                    case "tab" -> System.out.println(server.tab(sender.apply(words[1]), line.split(" ", 3)[2]));
                    default -> server.dispatch(sender.apply(words[0]), line.substring(words[0].length() + 1));
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }
}
