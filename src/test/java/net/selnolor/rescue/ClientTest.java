/*
 * Checks what the client learns of the rescue state and how it draws it. Each test drives a fresh
 * console Game with commands and reads the printed text or the status map, whose client.* keys
 * come from the client's copy of a player and the rest from the server player. The first player to
 * join is the client's own, and that player's downing decides whether the fog is tinted and the
 * HUD hidden.
 */
package net.selnolor.rescue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;

/** What the client is told and shows. */
class ClientTest {

    @Test
    void everyTwentyTicksClientCopiesTakeTheServerState() {
        Game game = new Game("alice", "bob");
        game.play("move alice 50 64 50", "move bob 52 64 50", "hurt bob 30", "use alice bob");
        int bob = Game.player("bob").func_145782_y();
        // Clears the flag on bob's client copy without the server knowing, so only a later sync
        // can set it true again.
        Minecraft.world.getEntityByID(bob).getEntityData().func_74757_a("rescue.injured", false);
        Game.player("bob").func_184210_p();
        assertEquals("alice", game.status("bob").get("client.riding"));

        // After twenty ticks the copy must again show injured, a timeToLive counted below the
        // fresh 6000, and no mount, all taken from the server.
        game.play("tick 20");
        Map<String, String> status = game.status("bob");
        assertEquals("true", status.get("client.injured"));
        assertTrue(Integer.parseInt(status.get("client.timeToLive")) < 6000, status.toString());
        assertEquals("none", status.get("client.riding"));
    }

    @Test
    void fogAndHudFollowTheClientsOwnPlayer() {
        Game game = new Game("alice", "bob");
        String healthy = game.play("move alice 50 64 50", "move bob 60 64 60", "hurt bob 30", "tick 20", "render");
        // The space after 1.0 makes the match stop at the blue value, before the start field.
        assertTrue(healthy.contains("fog colour=0.7,0.8,1.0 ") && healthy.contains("hidden=none"), healthy);

        // Here carol joined first, so the downed player is the client's own.
        game = new Game("carol", "dave");
        String downed = game.play("move carol 50 64 50", "move dave 60 64 60", "hurt carol 30", "tick 20", "render");
        assertTrue(downed.contains("hidden=ARMOR,HEALTH,FOOD,EXPERIENCE,HEALTHMOUNT,JUMPBAR"), downed);
        // Red-shifted: red is 0.5 plus half of green, and green equals blue.
        String[] colour = downed.split("fog colour=")[1].split(" ")[0].split(",");
        // For example, with green 0.6 red must be 0.8.
        assertEquals(0.5f + Float.parseFloat(colour[1]) / 2, Float.parseFloat(colour[0]), downed);
        assertEquals(colour[1], colour[2], downed);
    }

    @Test
    void carriedPlayerIsDrawnBehindAndBelowTheCarrier() {
        Game game = new Game("alice", "bob");
        String out = game.play("move alice 50 64 50", "move bob 52 64 50", "hurt bob 30", "use alice bob", "render");
        assertTrue(out.contains("\nbob offset=0.0,-0.6,-0.45"), out);
        assertFalse(out.contains("alice offset"), out);
        assertTrue(out.contains("hidden=none"), "the healthy carrier keeps her HUD: " + out);
        // The render events must leave every matrix push they made popped.
        assertEquals(0, GlStateManager.matrixDepth);
    }
}
