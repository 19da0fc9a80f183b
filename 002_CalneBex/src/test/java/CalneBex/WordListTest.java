/*
 * Draws words from WordList and checks them against the raw English and Spanish list files on the
 * classpath. Each test starts from a new GameEngine, level 0, Config initialised with the test
 * class loader and the voice folder, and English.
 */
package CalneBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import net.privolix.J2DGameEngine.GameEngine;

import org.junit.Before;
import org.junit.Test;

public class WordListTest {

    @Before
    public void setUp() {
        GameEngine.createNew();
        Config.gameLevel = 0;
        Config.init(getClass().getClassLoader(), "assets/voices/");
        Config.setLanguage("en");
    }

    private static Set<String> words(String list) throws Exception {
        Set<String> words = new HashSet<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WordListTest.class.getClassLoader().getResourceAsStream("assets/words/" + list)))) {
            in.lines().forEach(line -> words.add(line.split("\\|")[0]));
        }
        return words;
    }

    @Test
    public void wordsComeWithoutRepeatUntilTheListIsUsedUp() throws Exception {
        WordList list = new WordList();
        Set<String> all = words("en.basic");
        Set<String> drawn = new HashSet<>();

        // As many draws as the list has distinct words must yield each of them, so no word repeats
        // before the list is used up; the extra draw afterwards shows that the list starts over.
        for (int i = 0; i < all.size(); i++)
            drawn.add(list.getWord().rawString);
        assertEquals(all, drawn);
        assertTrue(all.contains(list.getWord().rawString));
    }

    @Test
    public void levelAndLanguageRebuildTheList() throws Exception {
        WordList list = new WordList();
        list.getWord();

        list.setCurrentLevel(1);
        assertTrue(words("en.intermediate").contains(list.getWord().rawString));

        // Config and the list are both told the language; the level set above carries over, so the
        // word comes from es.intermediate.
        Config.setLanguage("es");
        list.setCurrentLanguage("es");
        assertTrue(words("es.intermediate").contains(list.getWord().rawString));
    }
}
