/*
 * Checks the bounds and filters of Config's static setters; each test sets the fields it reads,
 * because they are static and shared.
 */
package CalneBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void theLevelStaysBetweenZeroAndTheMaximum() {
        Config.gameLevel = 0;
        Config.setMaxGameLevel(1);
        // With a maximum of 1, raising from 0 gives 1 and a second raise stays at 1.
        assertEquals(1, Config.raiseGameLevel());
        assertEquals(1, Config.raiseGameLevel());
        // A maximum of 5 is not taken, and the maximum stays 1.
        Config.setMaxGameLevel(5);
        assertEquals(1, Config.maxGameLevel);
        assertEquals(0, Config.lowerGameLevel());
        assertEquals(0, Config.lowerGameLevel());
    }

    @Test
    public void onlyKnownStateCodesAreTaken() {
        Config.setState(40);
        // 25 and 0 are not state codes and leave 40 in place.
        Config.setState(25);
        Config.setState(0);
        assertEquals(40, Config.state);
        Config.setState(10);
        assertEquals(10, Config.state);
    }

    @Test
    public void theLanguageSetsDictionaryAndAlphabet() {
        Config.setLanguage("es");
        assertEquals("http://www.wordreference.com/definicion/", Config.dictionary);
        assertEquals(27, Config.currentAlphabet.length);
        assertTrue(Arrays.asList(Config.currentAlphabet).contains("ntilde"));

        // An unknown language keeps Spanish and its 27 letters.
        Config.setLanguage("de");
        assertEquals("es", Config.language);
        assertEquals(27, Config.currentAlphabet.length);

        Config.setLanguage("fr");
        assertEquals(Param.DICTIONARY_FR, Config.dictionary);
        assertTrue(Arrays.asList(Config.currentAlphabet).contains("ccedil"));
    }
}
