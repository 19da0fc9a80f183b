/*
 * Builds Spanish Word objects on a fresh GameEngine and checks their slots, pictures and counters
 * as letters are guessed.
 */
package CalneBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.privolix.J2DGameEngine.GameEngine;

import org.junit.Before;
import org.junit.Test;

public class WordTest {

    @Before
    public void setUp() {
        GameEngine.createNew();
        Config.gameLevel = 0;
        Config.setLanguage("es");
    }

    private static boolean shown(String pictureId) {
        return GameEngine.thePictureGallery.getPicture(pictureId).isVisible();
    }

    @Test
    public void entitiesTakeOneSlotAsWholeLettersOrLettersWithMarks() {
        Word word = new Word("&aacute;rbol");
        // An entity takes one slot: &aacute;rbol has 5 slots, all missing, and an accent mark
        // picture for slot 0.
        assertEquals(5, word.length);
        assertEquals(5, word.missing);
        assertNotNull(GameEngine.thePictureGallery.getPicture("mark-0"));
        // Slots are 30 pixels apart, starting at the word origin.
        assertEquals(Param.WORDORIGINE.x + 30, GameEngine.thePictureGallery.getPicture("letter-1").getX());

        // Guessing a also uncovers á, together with its mark.
        word.displayLetter("a");
        assertTrue(shown("letter-0") && shown("mark-0"));
        assertFalse(shown("letter-0-blank"));
        assertEquals(4, word.missing);

        Word nino = new Word("ni&ntilde;o");
        nino.displayLetter("ntilde");
        assertTrue(shown("letter-2"));
        assertEquals(3, nino.missing);
    }

    @Test
    public void charactersOutsideTheAlphabetLeaveAGap() {
        Word word = new Word("ice-cream");
        assertEquals(8, word.getSize());
        assertNull(GameEngine.thePictureGallery.getPicture("letter-3"));
        // The hyphen gets neither a slot count nor a picture but keeps its place: 8 letters are
        // counted, and letter-4 sits 4 slots, 120 pixels, right of the origin.
        assertEquals(Param.WORDORIGINE.x + 120, GameEngine.thePictureGallery.getPicture("letter-4").getX());
    }

    @Test
    public void guessesCountTriesErrorsAndMissingLetters() {
        Word word = new Word("casa");
        word.displayLetter("a");
        assertEquals(2, word.missing);
        word.displayLetter("z");
        assertEquals(1, word.errors);
        // a letter already shown is no longer in the word to find
        word.displayLetter("a");
        assertEquals(2, word.errors);
        assertEquals(3, word.tries);

        // c is the first letter and gets shown; the second call changes nothing, and the last
        // letter a is already shown, leaving only s missing.
        word.displayFirst();
        word.displayFirst();
        word.displayLast();
        assertEquals(1, word.missing);
        word.displayWord();
        assertTrue(shown("letter-2"));
    }

    @Test
    public void theDictionaryStringEncodesAccentsAsLatin1() {
        // Each entity becomes its Latin-1 byte as a %XX escape, and plain ASCII stays as it is.
        assertEquals("canci%F3n", new Word("canci&oacute;n").getDictionaryString());
        assertEquals("ni%F1o", new Word("ni&ntilde;o").getDictionaryString());
        assertEquals("%E1rbol", new Word("&aacute;rbol").getDictionaryString());
        assertEquals("cat", new Word("cat").getDictionaryString());
    }
}
