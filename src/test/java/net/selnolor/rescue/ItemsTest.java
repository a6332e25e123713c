/*
 * Checks the mod's crafting recipes and tooltips by comparing the exact text printed by the
 * console's craft and tooltip commands.
 */
package net.selnolor.rescue;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The items' recipes and tooltips. */
class ItemsTest {

    @Test
    void eachRecipeCraftsItsItemAndCount() {
        Game game = new Game();
        // Gauze comes from string around a slime ball, or from slime between two wools of any
        // colours, either in a row or down the middle column.
        assertEquals("result=1 gauzeCloth\nresult=1 gauzeCloth\nresult=1 gauzeCloth\n", game.play(
                "craft string,string,string/string,slime_ball,string/string,string,string",
                "craft wool:3,slime_ball,wool:14",
                "craft -,wool:1/-,slime_ball/-,wool:2"));
        // A ring of eight gauze makes a bandage, while a full grid of nine makes nothing.
        assertEquals("result=1 elasticBandage\nresult=none\n", game.play(
                "craft gauzeCloth,gauzeCloth,gauzeCloth/gauzeCloth,-,gauzeCloth/gauzeCloth,gauzeCloth,gauzeCloth",
                "craft gauzeCloth,gauzeCloth,gauzeCloth/gauzeCloth,gauzeCloth,gauzeCloth/gauzeCloth,gauzeCloth,gauzeCloth"));
        assertEquals("result=8 emptySyringe\n", game.play(
                "craft glass_pane,stick,glass_pane/glass_pane,-,glass_pane/glass_pane,iron_ingot,glass_pane"));
        // The potion and the tear may swap places, but only a healing potion works.
        assertEquals("result=2 revivalSyringe\nresult=2 revivalSyringe\nresult=none\n", game.play(
                "craft potion:healing,ghast_tear/emptySyringe,emptySyringe",
                "craft ghast_tear,potion:healing/emptySyringe,emptySyringe",
                "craft potion:water,ghast_tear/emptySyringe,emptySyringe"));
    }

    @Test
    void bandageAndSyringeShowTheirTooltipLine() {
        Game game = new Game();
        // Gauze has no tooltip, so its command prints nothing and play adds just the newline.
        assertEquals("Used to stabilize an injured player.\nUsed to revive a stabized player away from home.\n\n",
                game.play("tooltip elasticBandage", "tooltip revivalSyringe", "tooltip gauzeCloth"));
    }
}
