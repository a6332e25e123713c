/*
 * Checks that the client language setting chooses the tooltip text, and that Localization.getLine
 * picks the own or other wording and the article and fills in names and positions.
 */
package net.selnolor.rescue;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.selnolor.embassy.logic.common.Location;
import net.selnolor.rescue.logic.Localization;

/** The game's language picks the lines; getLine makes its choices and fills. */
class LanguagesTest {

    @Test
    void gameLanguagePicksItsLinesAndUnknownFallsBackToEnglish() {
        Game game = new Game();
        String english = "Used to stabilize an injured player.";
        // pt_pt borrows the Brazilian text, while en_pt and the unknown xx_yy fall back to
        // English.
        String[][] cases = {
                {"pt_br", Localization.pt_br.get("elasticBandage")},
                {"pt_pt", Localization.pt_br.get("elasticBandage")},
                {"hu_hu", Localization.hu_hu.get("elasticBandage")},
                {"en_pt", english},
                {"xx_yy", english}};
        for (String[] c : cases) {
            assertEquals(c[1], game.play("lang " + c[0], "tooltip elasticBandage").trim(), c[0]);
        }
        assertEquals("Usado para recuperar um jogador machucado.", Localization.pt_br.get("elasticBandage"));
    }

    @Test
    void ownOrOtherArticleNameAndLocationAreChosenAndFilled() {
        // A game is started only so the mod is loaded before getLine is called.
        new Game();
        assertEquals("You have been injured.", Localization.getLine("DEATH", true, new Location(1, 2, 3), "bob"));
        assertEquals("bob has been injured at 1.0, 2.0, 3.0.", Localization.getLine("DEATH", false, new Location(1, 2, 3), "bob"));
        assertEquals("You may also be revived on the spot if given a Revival Syringe.", Localization.getLine("REV.ITEM", true, "Revival Syringe"));
        // The item name chooses the article: an before Elastic, a before Revival.
        assertEquals("They may also be revived on the spot if given an Elastic Bandage.", Localization.getLine("REV.ITEM", false, "Elastic Bandage"));
    }
}
