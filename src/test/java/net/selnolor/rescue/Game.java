package net.selnolor.rescue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;

/** A new game of the console, whose first game in the test JVM loads the mod. */
final class Game {

    /**
     * Every game shares this folder, so the config written by the first game is read again by
     * later ones.
     */
    static final File DIR = new File("target/test-game");

    private final Main console;

    /**
     * Players join in the given order, and the first becomes the client's own player.
     */
    Game(String... players) {
        try {
            console = new Main(DIR);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (String player : players) {
            play("join " + player);
        }
    }

    /** Runs the commands and returns what they print. */
    String play(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            // Each command adds one line even when it prints nothing, so tests compare exact
            // strings with a blank line per silent command.
            out.append(console.run(command)).append('\n');
        }
        return out.toString();
    }

    /** The player on the server. */
    static EntityPlayerMP player(String name) {
        // This looks in the server's list, not the client's copies, and throws if no player has
        // the name.
        for (EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The words of the player's status line, by key. */
    Map<String, String> status(String name) {
        Map<String, String> words = new HashMap<>();
        for (String word : console.run("status " + name).split(" ")) {
            // The limit of 2 keeps any later '=' inside the value. The leading name has no '=', so
            // it maps to an empty string.
            String[] pair = word.split("=", 2);
            words.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        return words;
    }
}
