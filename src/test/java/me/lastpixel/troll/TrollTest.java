package me.lastpixel.troll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import me.lastpixel.main.Main;
import me.lastpixel.server.StandInServer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TrollTest {

    /**
     * Unlike OFFLINE this text carries no Main.prefix, and the assertions compare it exactly.
     */
    private static final String NO_RIGHTS = "§cDafür hast du keine Rechte!";
    private static final String OFFLINE = Main.prefix + "§cDer Spieler ist nicht Online!";

    /**
     * Kept so that restoreConsole can put the real stream back once the test ends.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Player alice;
    private Player bob;

    @Before
    public void enablePlugin() throws Exception {
        // The Bukkit maps are static and a crash kicks Bob out of players, so clearing them keeps
        // one test's state out of the next.
        Bukkit.commands.clear();
        Bukkit.players.clear();
        StandInServer.enable();
        alice = StandInServer.join("Alice", "troll.admin");
        bob = StandInServer.join("Bob");
        // Redirected only after the joins; autoflush sends each println straight to the buffer,
        // and UTF-8 keeps characters such as § and ü intact.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    /** Runs "/troll ARGS" as typed by the sender and returns the lines the server printed. */
    private String troll(CommandSender sender, String... args) throws Exception {
        out.reset();
        // getPluginCommand lower-cases the name, so "Troll" finds the command registered as
        // "troll".
        Bukkit.getPluginCommand("Troll").execute(sender, "troll", args);
        return out.toString("UTF-8");
    }

    @Test
    public void withoutSubcommandAdminsGetTheUsageError() throws Exception {
        assertEquals("Alice message: " + Main.error + "\n", troll(alice));
    }

    @Test
    public void anPutsTheSenderIntoCreativeAndHidesHim() throws Exception {
        String lines = troll(alice, "an");
        assertTrue(lines.contains("Alice game mode CREATIVE"));
        assertTrue(lines.contains("Alice no longer sees Alice"));
        assertTrue(lines.contains("Bob no longer sees Alice"));
        assertTrue(lines.contains("Alice message: " + Main.prefix + "§aDu bist nun um Troll Modus"));
    }

    @Test
    public void ausAfterAnShowsTheSenderToEveryoneAgain() throws Exception {
        troll(alice, "an");
        String lines = troll(alice, "aus");
        assertTrue(lines.contains("Alice game mode SURVIVAL"));
        assertTrue(lines.contains("Bob sees Alice again"));
    }

    @Test
    public void crashKicksTheTargetWithAFakeTimeout() throws Exception {
        assertEquals("CONSOLE message: " + Main.prefix + "§cDieser Befehl ist nur für Spieler!\n",
            troll(StandInServer.console, "crash", "Bob"));
        // The lower-case "bob" still finds the target, because Bukkit.getPlayer ignores case.
        String lines = troll(alice, "crash", "bob");
        assertTrue(lines.contains("Bob kicked: java.net.connectexception connection timed out no further information"));
        assertTrue(lines.contains("Alice message: " + Main.prefix + "Bob wurde gecrasht"));
        // kickPlayer removes Bob from the online players, so the lookup gives null.
        assertNull(Bukkit.getPlayer("Bob"));
    }

    @Test
    public void helpListsEverySubcommand() throws Exception {
        // Upper-case HELP expects subcommand names to match regardless of case.
        String lines = troll(alice, "HELP");
        for (String sub : new String[] {"help", "§aan", "§4aus", "crash", "sounds", "fakeop", "fakedeop"}) {
            assertTrue(sub, lines.contains("● §c/troll " + sub + " "));
        }
    }

    @Test
    public void soundsSpamsTheTargetAndConfirmsToTheSender() throws Exception {
        String lines = troll(alice, "sounds", "Bob");
        // With limit -1 trailing empty pieces are kept, so pieces minus one counts the
        // occurrences: "Bob hears A\nBob hears B\n" gives 3 pieces, which is 2 sounds.
        assertEquals(27, lines.split("Bob hears ", -1).length - 1);
        assertTrue(lines.contains("Alice message: " + Main.prefix + "§cBob §7wird nun mit §cSounds §7zu gespammt"));
        assertTrue(lines.contains("Alice hears GLASS"));
    }

    @Test
    public void fakeopAndFakedeopOnlyTellTheTarget() throws Exception {
        String lines = troll(alice, "fakeop", "Bob");
        assertTrue(lines.contains("Bob message: Bob wurde zum Operator ernannt"));
        assertTrue(lines.contains("Alice message: " + Main.prefix + "§cBob §7Denkt nun er hat OP"));
        lines = troll(alice, "fakedeop", "Bob");
        assertTrue(lines.contains("Bob message: Bob ist kein Operator mehr"));
        assertTrue(lines.contains("Alice message: " + Main.prefix + "§cBob §7Denkt nun er hat kein OP mehr"));
    }

    @Test
    public void playersWithoutTrollAdminAreRefused() throws Exception {
        // The empty array runs /troll with no arguments; each case must print nothing but the
        // refusal, because assertEquals compares the whole output.
        String[][] commands = {{}, {"an"}, {"aus"}, {"crash"}, {"crash", "Alice"}, {"help"}, {"sounds"},
            {"sounds", "Alice"}, {"fakeop", "Alice"}, {"fakedeop", "Alice"}};
        for (String[] args : commands) {
            // The joined arguments label a failing case; for the empty array the label is the
            // empty string.
            assertEquals(String.join(" ", args), "Bob message: " + NO_RIGHTS + "\n", troll(bob, args));
        }
    }

    @Test
    public void targetsMustBeNamedAndOnline() throws Exception {
        // A missing target name gives the usage error, not the offline message.
        assertEquals("Alice message: " + Main.error + "\n", troll(alice, "crash"));
        assertEquals("Alice message: " + Main.error + "\n", troll(alice, "sounds"));
        for (String sub : new String[] {"crash", "sounds", "fakeop", "fakedeop"}) {
            // Carl never joined, so Bukkit.getPlayer returns null for him.
            assertEquals(sub, "Alice message: " + OFFLINE + "\n", troll(alice, sub, "Carl"));
        }
    }
}
