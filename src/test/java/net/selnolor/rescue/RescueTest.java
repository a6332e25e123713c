/*
 * Checks the ways out of being downed and the carrying rules. The bandage stops bleeding and the
 * syringe revives only after it; reaching the bed, or the world spawn when there is no bed,
 * revives only in the Overworld; and an empty hand carries a downed player. Each test drives a
 * console Game and reads the printed chat and the status map of server and client values.
 */
package net.selnolor.rescue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** Bandage, syringe, bed and spawn, and carrying. */
class RescueTest {

    /** A game where bob is downed away from the world spawn, beside alice, the client's player. */
    private static Game downedBob() {
        Game game = new Game("alice", "bob");
        game.play("move alice 50 64 50", "move bob 52 64 50", "hurt bob 30");
        return game;
    }

    @Test
    void bandageStabilizesABleedingPlayer() {
        Game game = downedBob();
        // Two bandages are held so that the later check, that one is used up, finds one left.
        String out = game.play("hold alice elasticBandage 2", "use alice bob");
        assertTrue(out.contains("[chat] bob has been stabilized."), out);
        Map<String, String> bob = game.status("bob");
        assertEquals("true", bob.get("injured"));
        assertEquals("false", bob.get("bleeding"));
        assertEquals("false", bob.get("client.bleeding"));
        assertEquals("elasticBandage*1", game.status("alice").get("holding"));
    }

    @Test
    void syringeRevivesOnlyAStabilizedPlayer() {
        Game game = downedBob();
        // Used on a bleeding player, the syringe is refused and kept.
        String out = game.play("hold alice revivalSyringe", "use alice bob");
        assertTrue(out.contains("[chat] bob must first be stabilized before they can be revived with an item."), out);
        assertEquals("revivalSyringe*1", game.status("alice").get("holding"));
        assertEquals("true", game.status("bob").get("injured"));

        out = game.play("hold alice elasticBandage", "use alice bob", "hold alice revivalSyringe", "use alice bob");
        assertTrue(out.contains("[chat] bob has been revived."), out);
        assertEquals("none", game.status("alice").get("holding"));
        Map<String, String> bob = game.status("bob");
        assertEquals("false", bob.get("injured"));
        assertEquals("false", bob.get("client.injured"));
    }

    @Test
    void bedOrSpawnRevivesInTheOverworldOnly() {
        Game game = new Game("alice", "bob", "carol");
        // Bob's bed is at 100 64 100, so standing near the world spawn at 2 64 2 does not revive
        // him, while reaching 101 64 101 does.
        game.play("sleep bob 100 64 100", "move bob 50 64 50", "hurt bob 30", "move bob 2 64 2", "tick");
        assertEquals("true", game.status("bob").get("injured"), "a player with a bed is not revived at the spawn");
        game.play("move bob 101 64 101", "tick");
        assertEquals("false", game.status("bob").get("injured"));

        // Carol has no bed, and 9 blocks from the spawn is too far; at 5 64 5, about 7.1 blocks
        // away, the revive waits until field_71093_bK is 0 again.
        game.play("move carol 50 64 50", "hurt carol 30", "move carol 9 64 0", "tick");
        assertEquals("true", game.status("carol").get("injured"));
        Game.player("carol").field_71093_bK = -1;
        game.play("move carol 5 64 5", "tick");
        assertEquals("true", game.status("carol").get("injured"));
        Game.player("carol").field_71093_bK = 0;
        game.play("tick");
        assertEquals("false", game.status("carol").get("injured"));
    }

    @Test
    void emptyHandCarriesADownedPlayerUntilDropped() {
        Game game = downedBob();
        // Neither a sneaking carrier nor a sneaking target gets a pickup.
        game.play("sneak alice on", "use alice bob", "sneak alice off", "sneak bob on", "use alice bob", "sneak bob off");
        assertEquals("none", game.status("bob").get("riding"), "no pickup while either sneaks");

        game.play("use alice bob", "tick", "move alice 60 64 60");
        assertEquals("cancelled", game.play("use alice bob").trim());
        Map<String, String> bob = game.status("bob");
        assertEquals("alice", bob.get("riding"));
        assertEquals("alice", bob.get("client.riding"));
        // Moving alice brings bob along, one block above her.
        assertEquals("60,65,60", bob.get("pos"));
        assertEquals("0.07", game.status("alice").get("speed"));

        // A sneaking carrier drops bob on the next tick, a sneaking rider drops himself, and a
        // carrier who is downed drops him too.
        game.play("sneak alice on", "tick", "sneak alice off");
        assertEquals("none", game.status("bob").get("client.riding"));

        game.play("use alice bob", "sneak bob on", "tick", "sneak bob off");
        assertEquals("none", game.status("bob").get("riding"));

        game.play("use alice bob", "hurt alice 30", "tick");
        assertEquals("none", game.status("bob").get("riding"));
    }
}
