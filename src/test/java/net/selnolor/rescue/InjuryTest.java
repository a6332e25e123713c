/*
 * Checks the server side of being downed: the chat lines and status when health would run out, and
 * the return to a safe spot after lava or void. It also covers how harm while down shortens
 * timeToLive, the wall-damage grace after a revive, bleeding paced by movement and carrying, and
 * the actions a downed player loses. Each test drives a console Game and reads its printed results
 * and the server keys of the status map.
 */
package net.selnolor.rescue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;

/** Being downed, harmed while down, bleeding out, and what a downed player cannot do. */
class InjuryTest {

    /** A game where bob is downed away from the world spawn, with alice as the client's player. */
    private static Game downedBob() {
        Game game = new Game("alice", "bob");
        // Bob spends one tick standing at 52 64 50 before the hit, and the bleeding test counts
        // its drain from the 6000 he has after it.
        game.play("move alice 50 64 50", "move bob 52 64 50", "tick", "hurt bob 30");
        return game;
    }

    private static int timeToLive(Game game, String name) {
        return Integer.parseInt(game.status(name).get("timeToLive"));
    }

    @Test
    void playerWhoseHealthRunsOutIsDownedAndClientReadsTheDeathLines() {
        Game game = new Game("alice", "bob");
        // Alice has no bed, so her lines name the world spawn, and the chat is printed before the
        // result because it reached the client during the hit.
        String own = game.play("move alice 50 64 50", "hurt alice 30");
        assertTrue(own.contains("[chat] You have been injured.\n"
                + "[chat] With no valid bed, you'll need to get to 0.0, 64.0, 0.0.\n"
                + "[chat] You may also be revived on the spot if given a Revival Syringe.\n"
                + "health=1.0"), own);
        Map<String, String> alice = game.status("alice");
        assertEquals("1.0", alice.get("health"));
        assertEquals("true", alice.get("injured"));
        assertEquals("true", alice.get("bleeding"));
        assertEquals("6000", alice.get("timeToLive"));

        // Sleeping gives bob a bed first; alice, the client's player, then reads the third-person
        // lines with bob's spot and his bed.
        String other = game.play("sleep bob 100 64 100", "move bob 52 64 50", "hurt bob 30");
        assertTrue(other.contains("[chat] bob has been injured at 52.0, 64.0, 50.0.\n"
                + "[chat] They need to get to their bed at 100.0, 64.0, 100.0.\n"
                + "[chat] They may also be revived on the spot if given a Revival Syringe."), other);

        // A living entity that is not a player must still die from 30 damage, so only players are
        // downed.
        EntityLivingBase animal = new EntityLivingBase(Game.player("bob").field_70170_p, 9999);
        animal.func_70097_a(DamageSource.GENERIC, 30);
        assertTrue(animal.dead);
    }

    @Test
    void downedDeathInLavaOrVoidReturnsToLastSafeSpot() {
        Game game = new Game("alice");
        // The tick at 50 64 50 marks the spot; both the lava hit at y 10, which downs her, and the
        // void hit at y -70 while she is down end with her back there.
        game.play("move alice 50 64 50", "tick", "move alice 50 10 50", "hurt alice 30 lava");
        assertEquals("50,64,50", game.status("alice").get("pos"));
        game.play("move alice 50 -70 50", "hurt alice 5 void");
        assertEquals("50,64,50", game.status("alice").get("pos"));
    }

    @Test
    void harmWhileDownDrainsBloodAndBreaksStability() {
        Game game = downedBob();
        // A generic hit is cancelled yet costs 300 ticks, taking 6000 to 5700; lava then takes
        // 1200 more, to 4500, and wall damage takes nothing.
        assertTrue(game.play("hurt bob 1").contains("cancelled"));
        assertEquals(6000 - 300, timeToLive(game, "bob"));
        game.play("hurt bob 1 lava");
        assertEquals(6000 - 300 - 1200, timeToLive(game, "bob"));
        assertTrue(game.play("hurt bob 1 wall").contains("cancelled"));
        assertEquals(6000 - 300 - 1200, timeToLive(game, "bob"));

        game.play("hold alice elasticBandage", "use alice bob");
        String out = game.play("hurt bob 1");
        assertTrue(out.contains("[chat] bob has been harmed, and is no longer stable."), out);
        assertEquals("true", game.status("bob").get("bleeding"));

        // 10000 passes the hurt rules; the death itself waits for the blood to run out.
        assertTrue(game.play("hurt bob 10000").contains("health=0.0"));
    }

    @Test
    void wallDamageIsIgnoredFor40TicksAfterReviveOnly() {
        Game game = new Game("alice");
        game.play("move alice 50 64 50", "tick 50");
        assertTrue(game.play("hurt alice 2 wall").contains("health=18.0"));

        game = downedBob();
        // After the syringe revive, wall damage is still ignored 39 ticks later; the 40th tick
        // ends the grace, and the half point then lands.
        game.play("hold alice elasticBandage", "use alice bob", "hold alice revivalSyringe", "use alice bob", "tick 39");
        assertTrue(game.play("hurt bob 2 wall").contains("cancelled"));
        game.play("tick");
        assertFalse(game.play("hurt bob 0.5 wall").contains("cancelled"));
    }

    @Test
    void bleedingDrainsByMovementUntilTheDownedPlayerDies() {
        Game game = downedBob();
        game.play("tick");
        assertEquals(6000 - 1, timeToLive(game, "bob"));
        // The tick with a one-block walk costs 3 rather than 1, taking 5999 to 5996.
        game.play("move bob 53 64 50", "tick");
        assertEquals(6000 - 1 - 3, timeToLive(game, "bob"));

        EntityPlayerMP bob = Game.player("bob");
        bob.field_70181_x = 0.5;
        game.play("tick");
        assertEquals(0, bob.field_70181_x);
        Map<String, String> status = game.status("bob");
        assertEquals("1.0", status.get("health"));
        assertEquals("0.03", status.get("speed"));

        game.play("use alice bob", "tick 100");
        // Before pickup bob has lost 5 (1, then 3, then 1 on the still tick); a hundred carried
        // ticks must drain only 5 to 40, against the 100 he would lose lying still.
        int carried = 6000 - 5 - timeToLive(game, "bob");
        assertTrue(carried >= 5 && carried <= 40, "drained " + carried + " in 100 carried ticks");

        // Twenty hits at 300 ticks each take 6000, more than the 5990 at most left, so the next
        // tick kills bob.
        for (int hit = 0; hit < 20; hit++) {
            game.play("hurt bob 1");
        }
        assertTrue(game.play("tick").contains("bob died"));
    }

    @Test
    void downedPlayerCannotMineBeAttackedSleepJumpBeSeenOrSetSpawn() {
        Game game = new Game("alice", "bob");
        String healthy = game.play("mine bob", "hit alice bob", "jump bob", "see bob", "sleep bob 55 64 50");
        assertEquals("speed=1.0\nhealth=19.0\nmotionY=0.42\nvisibility=1.0\nbed set\n", healthy);

        game.play("move alice 50 64 50", "move bob 52 64 50", "hurt bob 30");
        String downed = game.play("mine bob", "hit alice bob", "jump bob", "see bob", "sleep bob 53 64 50");
        // Downed, bob mines at speed 0, alice's hit and the bed are cancelled, the jump loses its
        // 0.42 upward motion and bob cannot be seen.
        assertEquals("speed=0.0\ncancelled\nmotionY=0.0\nvisibility=0.0\ncancelled\n", downed);
        assertFalse(Game.player("bob").setSpawnPoint(new BlockPos(1, 64, 1)));
        // The spawn read back is still the bed set while bob was healthy.
        assertEquals(new BlockPos(55, 64, 50), Game.player("bob").func_180470_cg());
    }
}
