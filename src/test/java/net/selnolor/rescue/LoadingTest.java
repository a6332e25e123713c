/*
 * Checks what loading the mod sets up: the client proxy, the four items, the config file with its
 * defaults, and handlers that down a player and hide the client's HUD. The second test edits the
 * config, reruns RescueController.initialize and restores the file in a finally block. This
 * matters because the mod is loaded once per test JVM, so later games keep the same options.
 */
package net.selnolor.rescue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.item.Item;
import net.selnolor.embassy.logic.common.Materials;
import net.selnolor.rescue.logic.RescueController;
import net.selnolor.rescue.proxy.ClientProxy;

class LoadingTest {

    /**
     * The config written by the first game's mod load, under the shared test game directory.
     */
    private static final File CONFIG = new File(Game.DIR, "run/config/Rescue/config.cfg");

    @Test
    void clientProxyRegistersHandlersPacketsConfigAndItems() throws IOException {
        Game game = new Game("alice");
        assertInstanceOf(ClientProxy.class, ModClass.proxy);
        for (String name : new String[] {"gauzeCloth", "elasticBandage", "emptySyringe", "revivalSyringe"}) {
            assertInstanceOf(Materials.EmbassyItem.class, Item.byName(name));
        }
        List<String> config = Files.readAllLines(CONFIG.toPath(), StandardCharsets.UTF_8);
        for (String option : new String[] {"noimpossibledeaths=true", "totalblood=300", "majorharm=5", "minorharm=20",
                "movedamage=3", "injuredspeed=0.3", "saviorspeed=0.7"}) {
            assertTrue(config.contains(option), option);
        }
        // The server handler downs the player, the death packet reaches the client, the client handler hides the HUD.
        String out = game.play("move alice 50 64 50", "hurt alice 30", "render");
        assertTrue(out.contains("[chat] You have been injured.") && out.contains("health=1.0"), out);
        assertTrue(out.contains("hidden=ARMOR"), out);
    }

    @Test
    void editedConfigIsUsedAtNextStartAndBadValueKeepsDefault() throws IOException {
        new Game();
        String defaults = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
        try {
            Files.write(CONFIG.toPath(), defaults.replace("totalblood=300", "totalblood=60")
                    .replace("saviorspeed=0.7", "saviorspeed=fast").getBytes(StandardCharsets.UTF_8));
            RescueController.initialize();
            assertEquals(60, RescueController.Options.totalBlood);
            // The bad value leaves the 0.7 default in the options, and the file is rewritten with
            // that value, as the next check shows.
            assertEquals(0.7f, RescueController.Options.saviorSpeed);
            List<String> config = Files.readAllLines(CONFIG.toPath(), StandardCharsets.UTF_8);
            assertTrue(config.contains("totalblood=60") && config.contains("saviorspeed=0.7"), config.toString());
        } finally {
            // Restoring the defaults and initializing again keeps later tests on the default
            // options.
            Files.write(CONFIG.toPath(), defaults.getBytes(StandardCharsets.UTF_8));
            RescueController.initialize();
        }
    }
}
