/*
 * Drives the plug-in end to end through the stub server. Each test builds a new Server on a
 * temporary folder, loads the plug-in named in plugin.yml, joins players with the given
 * permissions and runs commands as them or as the console. Every message a sender receives is
 * printed with a "[to name]" prefix, and the tests capture those lines and compare them in order,
 * so the order in which players joined decides the order of their lines. Static vanish state is
 * cleared and standard output is swapped before each test, then restored after it.
 */
package com.vallenix.papervanish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallenix.papervanish.managers.VanishStatusManager;
import com.vallenix.papervanish.player.PaperPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PaperVanishTest {
    /**
     * Holders may vanish and receive staff notices; players without it are refused.
     */
    static final String NOTIFY = "papervanish.notify";
    static final String INFO = "[to console] §aPaperVanish §8- §7Lightweight & simple vanish plugin!\n"
            + "[to console] §7Created by PluginAuthor#0000\n";
    /**
     * These are the lines printed when a vanished Alice rejoins while Carol is online. Carol's
     * line comes first because the players list keeps join order, and Alice, appended last, comes
     * after.
     */
    static final String[] REJOINED = {"[to Carol] §7A vanished staff member has joined.",
        "[to Alice] §7A vanished staff member has joined.", "[to Alice] §7Welcome back, Alice. You joined vanished."};
    static final PrintStream STDOUT = System.out;

    @TempDir
    File folder;
    Server server;
    Console console = new Console();
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        // The map is static and outlives each Server, and UUIDs come from names, so a player
        // vanished in one test would otherwise start vanished in the next.
        VanishStatusManager.playerVanishStatus.clear();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        // This must come before load, because the plug-in's fields read the server through
        // Bukkit.getServer when it is constructed.
        server = new Server(folder);
        server.load();
    }

    @AfterEach
    void restore() {
        System.setOut(STDOUT);
    }

    Player join(String name, String... permissions) throws Exception {
        server.join(name, List.of(permissions));
        return server.getPlayer(name);
    }

    void run(Player player, String line) {
        server.dispatch(player == null ? console : player, line);
    }

    // What was printed since the last call, line by line.
    void expect(String... lines) {
        // No lines means nothing was printed; otherwise each line ends in a newline, as println
        // writes it.
        assertEquals(lines.length == 0 ? "" : String.join("\n", lines) + "\n", out.toString(StandardCharsets.UTF_8));
        out.reset();
    }

    @Test
    void startsWithConfigAndCommands() {
        assertTrue(new File(folder, "plugins/PaperVanish/config.yml").isFile());
        run(null, "vanish");
        run(null, "papervanish");
        // Only the tail is compared, so anything printed while loading is ignored.
        assertTrue(out.toString(StandardCharsets.UTF_8).endsWith("[to console] §cOnly players can run this command!\n" + INFO));
    }

    @Test
    void vanishHidesFromPlayersWithoutBypassAndTellsStaff() throws Exception {
        Player alice = join("Alice", NOTIFY);
        Player bob = join("Bob");
        Player carol = join("Carol", NOTIFY, "papervanish.bypass");
        out.reset();
        run(alice, "vanish");
        // Bob lacks the notify permission, so he gets nothing.
        expect("[to Carol] §7A staff member has vanished.", "[to Alice] §aYou are now vanished.");
        assertFalse(bob.canSee(alice));
        assertTrue(carol.canSee(alice));
        run(alice, "vanish");
        expect("[to Carol] §7A staff member is visible again.", "[to Alice] §cYou are visible again.");
        assertTrue(bob.canSee(alice));
    }

    @Test
    void vanishIsRefusedWithoutNotifyAndToTheConsole() throws Exception {
        Player alice = join("Alice");
        Player bob = join("Bob");
        out.reset();
        run(bob, "vanish");
        expect("[to Bob] §cYou are not allowed to vanish.");
        assertTrue(alice.canSee(bob));
        run(null, "vanish");
        expect("[to console] §cOnly players can run this command!");
    }

    @Test
    void papervanishWithoutKnownArgumentShowsInfo() {
        out.reset();
        run(null, "papervanish");
        run(null, "papervanish what");
        // trim drops the second INFO's final newline, which expect adds back.
        expect(INFO + INFO.trim());
    }

    @Test
    void reloadconfigReadsTheEditedConfig() throws Exception {
        // Overwrites the saved default before any command runs, keeping only the locked message.
        Files.writeString(folder.toPath().resolve("plugins/PaperVanish/config.yml"), "messages:\n  toggle:\n    locked: '&cLocked, %player_name%.'\n");
        Player bob = join("Bob");
        out.reset();
        run(bob, "papervanish reloadconfig");
        run(bob, "vanish");
        // Bob may not reload, so the message loaded at startup still shows.
        expect("[to Bob] §cYou cannot do that!", "[to Bob] §cYou are not allowed to vanish.");
        run(null, "papervanish reloadconfig");
        run(bob, "vanish");
        expect("[to console] §aConfig succesfully reloaded!", "[to Bob] §cLocked, Bob.");
    }

    @Test
    void reloadKeepsOneOfEachListener() throws Exception {
        Player alice = join("Alice", NOTIFY);
        join("Carol", NOTIFY);
        run(alice, "vanish");
        out.reset();
        run(alice, "papervanish reload");
        expect("[to Alice] §cYou cannot do that!");
        run(null, "papervanish reload");
        server.quit("Alice");
        out.reset();
        join("Alice", NOTIFY);
        // A listener left over beside a new one would print each line twice and fail this check.
        expect(REJOINED);
    }

    @Test
    void tabCompletesTheFirstArgument() {
        assertEquals(List.of("reload", "reloadconfig"), server.tab(console, "papervanish re"));
        assertEquals(List.of("reloadconfig"), server.tab(console, "papervanish RELOADC"));
        // The trailing space makes a second, empty argument, so nothing is offered.
        assertEquals(List.of(), server.tab(console, "papervanish reload "));
    }

    @Test
    void vanishedPlayerJoinsSilentlyAndHidden() throws Exception {
        Player bob = join("Bob");
        join("Carol", NOTIFY);
        run(join("Alice", NOTIFY), "vanish");
        server.quit("Alice");
        out.reset();
        Player alice = join("Alice", NOTIFY);
        // There is no "Alice joined the game" line, so the join broadcast is silenced, and Bob
        // hears nothing.
        expect(REJOINED);
        assertFalse(bob.canSee(alice));
        assertFalse(join("Dave").canSee(alice));
    }

    @Test
    void vanishedPlayerQuitsSilently() throws Exception {
        join("Carol", NOTIFY);
        join("Bob");
        run(join("Alice", NOTIFY), "vanish");
        out.reset();
        server.quit("Alice");
        // Alice gets her own notice because Server.quit removes her only after the event has run.
        expect("[to Carol] §7A vanished staff member has left.", "[to Alice] §7A vanished staff member has left.");
        server.quit("Bob");
        // Bob is removed before the broadcast, so only Carol hears it.
        expect("[to Carol] Bob left the game");
    }

    @Test
    void messageRules() throws Exception {
        PaperPlayer bob = new PaperPlayer(join("Bob"));
        assertEquals("<Unknown translation messages.none>", Utilities.getConfigurationString("messages.none"));
        // &L still becomes §l, and the & before a space stays.
        assertEquals("§cHi Bob & §lbye", Utilities.parseText(bob, "&cHi %player_name% & &Lbye"));
        // With no player the placeholder is kept, and a trailing & is left alone.
        assertEquals("§7%player_name% &", Utilities.parseText(null, "&7%player_name% &"));
    }
}
