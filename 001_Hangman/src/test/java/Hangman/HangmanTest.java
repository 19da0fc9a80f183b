/*
 * Plays one Hangman_2 game from start to close: hotspots are clicked by posting mouse events for
 * TheGUI, and the game state is read back by reflection and from the static Config and GameEngine
 * fields. startTheGame waits for the splash and then the game panel, then wraps
 * Config.frameClassLoader to log each resource the game opens. The tests run in name order on
 * shared state: the word lost in d feeds the playback and dictionary tests, g returns to level 0,
 * and h switches to Spanish before z closes the window. Exits.record turns the two System.exit
 * calls into recorded statuses.
 */
package Hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import CalneBex.Config;
import CalneBex.GamePanel;
import net.privolix.J2DGameEngine.GameEngine;
import net.privolix.J2DGameEngine.HotSpot;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Plays the game as a user does: Hangman_2 is started by its main method, and the mouse moves to a
 * hotspot and clicks it (as events in the AWT event queue), so that TheGUI calls the game back on its own thread. The tests share the
 * one game and run in name order; the last one closes it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HangmanTest {

    /**
     * Log file read by assertBrowses, where each opened URL is expected as a newly appended line;
     * its path comes from BROWSER_STANDIN_LOG when that is set.
     */
    private static final File BROWSED = new File(System.getenv().getOrDefault("BROWSER_STANDIN_LOG", "/tmp/browser-standin.log"));
    private static final List<String> opened = new CopyOnWriteArrayList<>();
    /**
     * Holds one entry per GamePanel added to the content pane, true when it was added on the event
     * dispatch thread.
     */
    private static final List<Boolean> gameAddedOnEventThread = new CopyOnWriteArrayList<>();
    private static Hangman_2 frame;
    private static boolean splashFirst;

    @BeforeClass
    public static void startTheGame() throws Exception {
        Hangman_2.main(null);
        await(() -> Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof Hangman_2 && f.isShowing()));
        frame = (Hangman_2) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof Hangman_2).findFirst().get();
        // Taken at the first moment the frame shows, before the game panel replaces the splash.
        splashFirst = shows(SplashPanelIn.class);
        // The listener is attached before waiting for the game panel, so that panel's adding is
        // seen.
        frame.getContentPane().addContainerListener(new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent e) {
                if (e.getChild() instanceof GamePanel)
                    gameAddedOnEventThread.add(SwingUtilities.isEventDispatchThread());
            }
        });
        await(() -> shows(GamePanel.class));
        // records the voices that the game loads
        ClassLoader loader = Config.frameClassLoader;
        // Installed after the game is up, so only resources opened by later actions are logged;
        // tests clear opened before the action they check.
        Config.frameClassLoader = new ClassLoader(loader) {
            @Override
            public InputStream getResourceAsStream(String name) {
                opened.add(name);
                return super.getResourceAsStream(name);
            }
        };
    }

    @AfterClass
    public static void allowExit() {
        Exits.allow();
    }

    private static boolean shows(Class<?> panel) {
        return Arrays.stream(frame.getContentPane().getComponents()).anyMatch(c -> panel.isInstance(c) && c.isVisible());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 tries 100 ms apart, about 10 seconds, then one last assert.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
            Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    private static Object field(Object o, String name) throws Exception {
        // Walks up the superclasses so that inherited fields are found too.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(o);
                }
        throw new NoSuchFieldException(name);
    }

    /** Moves the mouse over the component, waits a few frames, and clicks. */
    private static void clickAt(Component c, int x, int y) {
        for (int id : new int[] {MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_CLICKED}) {
            // Posting to the system event queue has the events handled on the event thread in
            // order, as real mouse input would be; the move comes first so the hotspot is hovered
            // when the click arrives.
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                    new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
            try {
                Thread.sleep(120);
            } catch (InterruptedException e) {
                // Rethrown unchecked so that clickAt can be used inside the Runnable lambdas of
                // assertBrowses.
                throw new IllegalStateException(e);
            }
        }
    }

    private static void click(String hotSpotId) {
        HotSpot hotSpot = GameEngine.theGUI.getHotSpot(hotSpotId);
        // Three pixels in from the hotspot's top-left corner lands inside it.
        clickAt(GameEngine.theGUI, hotSpot.getX() + 3, hotSpot.getY() + 3);
    }

    private static boolean shown(String pictureId) {
        return GameEngine.thePictureGallery.getPicture(pictureId).isVisible();
    }

    private static Object word() throws Exception {
        return field(field(frame, "hangman"), "theWord");
    }

    /** The names of the letters still covered. */
    private static Set<String> covered() throws Exception {
        // A set, so a letter found twice in the word is clicked only once; a repeated guess of a
        // shown letter would count as an error.
        Set<String> names = new LinkedHashSet<>();
        List<?> letters = (List<?>) field(word(), "target");
        boolean[] status = (boolean[]) field(word(), "status");
        for (int i = 0; i < letters.size(); i++)
            if (!status[i])
                names.add((String) field(letters.get(i), "name"));
        return names;
    }

    private static List<String> wrongLetters() throws Exception {
        List<String> wrong = new ArrayList<>(Arrays.asList(Config.currentAlphabet));
        for (Object letter : (List<?>) field(word(), "target"))
            wrong.remove(field(letter, "name"));
        return wrong;
    }

    private static String newWord() throws Exception {
        Object before = word();
        click("hs-newword");
        // A new Word object, compared by identity, shows that the click has been handled.
        await(() -> { try { return word() != before; } catch (Exception e) { return false; } });
        return (String) field(word(), "rawString");
    }

    private static void win() throws Exception {
        for (String name : covered())
            click("hs-letter-" + name);
        // State 40 together with an active dictionary hotspot marks a won game; d waits for 50 on
        // a loss.
        await(() -> Config.state == 40 && GameEngine.theGUI.getHotSpot("hs-dictionary").isActive);
    }

    private static Set<String> words(String list) throws Exception {
        Set<String> words = new HashSet<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                HangmanTest.class.getClassLoader().getResourceAsStream("assets/words/" + list)))) {
            // Keeps the shown form before the bar, the same form as a Word's rawString.
            in.lines().forEach(line -> words.add(line.split("\\|")[0]));
        }
        return words;
    }

    /** Waits for the browser stand-in to log the URL after the action. */
    private static void assertBrowses(String url, Runnable action) throws Exception {
        // Only text written after this length counts, so URLs opened by earlier tests cannot
        // satisfy the wait.
        long before = BROWSED.length();
        action.run();
        await(() -> {
            try {
                return Files.readString(BROWSED.toPath()).substring((int) before).contains(url + "\n");
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static String voice() throws Exception {
        String sound = ((String) field(word(), "MP3file"));
        // The voice must lie under the current language's folder and be loadable by the game's
        // class loader.
        assertTrue(sound.startsWith("assets/voices/" + Config.language + "/"));
        assertTrue(Config.frameClassLoader.getResource(sound) != null);
        return sound;
    }

    @Test
    public void a_startShowsTheSplashThenTheGame() {
        assertEquals("Speaking Hangman 1.0.0", frame.getTitle());
        assertTrue(splashFirst);
        // Exactly one GamePanel was added, and it was added on the event dispatch thread.
        assertEquals(Arrays.asList(true), gameAddedOnEventThread);
        assertFalse(shows(SplashPanelIn.class));
        assertTrue(shown("basic"));
    }

    @Test
    public void b_aNewWordIsShownCovered() throws Exception {
        String word = newWord();
        // State 10 marks a fresh word.
        assertEquals(10, Config.state);
        assertTrue(words("en.basic").contains(word));
        int size = word.length();
        // The first slot is revealed only for words over four characters and the last only for
        // words over five, e.g. a 5-letter word shows letter-0 but not letter-4.
        assertEquals(shown("letter-0"), size > 4);
        assertEquals(shown("letter-" + (size - 1)), size > 5);
        assertTrue(shown("letter-1-blank"));
        assertTrue(GameEngine.theGUI.getHotSpot("hs-letter-a").isActive);
        assertFalse(shown("astronaut"));
    }

    @Test
    public void c_aWrongLetterHangsAndTheRightOnesWin() throws Exception {
        newWord();
        // Guessing any letter not in the word shows gallows step 1, marks the tile inactive and
        // sets state 30.
        String wrong = wrongLetters().get(0);
        click("hs-letter-" + wrong);
        await(() -> shown("pic-step1"));
        assertTrue(shown("pic-" + wrong + "-inactive"));
        assertFalse(GameEngine.theGUI.getHotSpot("hs-letter-" + wrong).isActive);
        assertEquals(30, Config.state);

        // Cleared just before winning, so the check below proves that the win itself loaded the
        // voice.
        opened.clear();
        win();
        assertFalse(shown("pic-step1"));
        assertTrue(shown("astronaut"));
        assertTrue(shown("playback") && shown("dictionary"));
        assertTrue(GameEngine.theGUI.getHotSpot("hs-playback").isActive);
        assertTrue(opened.contains(voice()));
    }

    @Test
    public void d_eightWrongLettersLose() throws Exception {
        newWord();
        // Eight wrong guesses lose the game: step 8 replaces step 7 and the state becomes 50.
        for (String wrong : wrongLetters().subList(0, 8))
            click("hs-letter-" + wrong);
        await(() -> Config.state == 50 && GameEngine.theGUI.getHotSpot("hs-dictionary").isActive);
        assertTrue(shown("pic-step8"));
        assertFalse(shown("pic-step7"));
        int size = ((List<?>) field(word(), "target")).size();
        // A lost game reveals every slot of the word.
        for (int i = 0; i < size; i++)
            assertTrue(shown("letter-" + i));
        assertTrue(shown("playback") && shown("dictionary"));
    }

    @Test
    public void e_playbackReplaysTheVoice() throws Exception {
        // The word lost in d is still current, and playback must open its voice again.
        opened.clear();
        click("hs-playback");
        await(() -> { try { return opened.contains(voice()); } catch (Exception e) { return false; } });
    }

    @Test
    public void f_theDictionaryOpensTheWord() throws Exception {
        // The URL is the language's dictionary prefix followed by the raw word.
        String url = Config.dictionary + field(word(), "rawString");
        assertBrowses(url, () -> click("hs-dictionary"));
        assertFalse(shown("dictionary"));
    }

    @Test
    public void g_theLevelChangesUpToTheMaximum() throws Exception {
        click("hs-raise");
        await(() -> Config.gameLevel == 1);
        assertTrue(shown("intermediate"));
        assertFalse(shown("basic"));
        click("hs-raise");
        // Asserted right after the click: the pauses in clickAt give the event thread time to
        // handle it, and the level stays at the maximum.
        assertEquals(Param.LEVELMAX, Config.gameLevel);
        assertTrue(words("en.intermediate").contains(newWord()));

        click("hs-lower");
        await(() -> Config.gameLevel == 0);
        assertTrue(shown("basic"));
    }

    @Test
    public void h_inSpanishAWordWithAccentsAndEnyeCanBeWon() throws Exception {
        // The new-word button's picture before the switch; Spanish must put a different picture
        // object in its place.
        Object newWordPicture = field(GameEngine.theGUI.getHotSpot("hs-newword"), "coldPic");
        click("hs-lang-es");
        await(() -> Config.language.equals("es"));
        // The ñ tile gets its own hotspot once the Spanish alphabet is laid out.
        await(() -> GameEngine.theGUI.getHotSpot("hs-letter-ntilde") != null);
        assertTrue(GameEngine.theGUI.getHotSpot("hs-letter-ntilde").isVisible());
        assertNotSame(newWordPicture, field(GameEngine.theGUI.getHotSpot("hs-newword"), "coldPic"));
        assertTrue(shown("basic"));

        String word = newWord();
        // Up to 20 draws to get a word holding an HTML entity.
        for (int i = 0; i < 20 && !word.contains("&"); i++)
            word = newWord();
        assertTrue(words("es.basic").contains(word));
        win();
        // An entity such as &ntilde; takes eight characters but one slot, so with one entity there
        // are length minus 7 slots: ni&ntilde;o has 11 characters and slots 0 to 3.
        for (int i = 0; i < word.length() - 7; i++)
            assertTrue(shown("letter-" + i));
        // A won word without ñ must show the accent mark picture mark-0.
        assertTrue(word.contains("&ntilde;") || shown("mark-0"));
    }

    @Test
    public void i_thePublicityPicturesOpenTheirSites() throws Exception {
        assertBrowses("http://www.gamestudio.example", () -> click("hs-athena"));
        assertBrowses("http://www.lexicon.example", () -> click("hs-wordsgalore"));
    }

    @Test
    public void z_closingShowsTheExitPanelThenEndsTheProgram() throws Exception {
        List<Integer> exits = Exits.record();
        // invokeAndWait is usable here because closing the game only swaps in the exit panel and
        // does not exit, as the empty list confirms.
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertTrue(shows(SplashPanelOut.class));
        assertFalse(shows(GamePanel.class));
        assertTrue(exits.isEmpty());

        SplashPanelOut out = (SplashPanelOut) field(frame, "splashOut");
        JLabel link = (JLabel) field(out, "linkLabel");
        JLabel picture = (JLabel) field(out, "contentLabel");
        // Both the link and the picture of the exit panel open the buy URL.
        assertBrowses(Param.BUYURL, () -> clickAt(link, link.getWidth() / 2, link.getHeight() / 2));
        assertBrowses(Param.BUYURL, () -> clickAt(picture, picture.getWidth() / 2, picture.getHeight() / 2));

        JButton exit = (JButton) field(out, "exitButton");
        // invokeLater, because the recorded exit throws SecurityException on the event thread.
        SwingUtilities.invokeLater(exit::doClick);
        await(() -> exits.size() == 1);
        // Closing the window from the exit panel also exits with status 0.
        SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        await(() -> exits.size() == 2);
        assertEquals(Arrays.asList(0, 0), exits);
    }
}
