/*
 * Drives the PlaySounds window by reflection on its private fields: text is set and buttons are
 * clicked on the event thread through invokeAndWait, and results are polled with await. The tests
 * share one window and one word list, and each relies on fields left by earlier ones: b's start
 * and end lines feed c, d clears the start line and the pause test clears the end line. Every run
 * must reach the ended state before the next test presses Run again.
 */
package Auxiliary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.sun.net.httpserver.HttpServer;

import Hangman.Exits;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Uses the PlaySounds window as a user does, started by its main method, filling its fields and
 * pressing its buttons. The tests share the window and run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlaySoundsTest {

    private static PlaySounds window;
    private static File list;

    @BeforeClass
    public static void start() throws Exception {
        // Each line holds the shown text with HTML entities, a bar, then the plain name that the
        // sound paths are built from.
        list = File.createTempFile("words", ".es");
        list.deleteOnExit();
        Files.writeString(list.toPath(), "ni&ntilde;o|nino\n&aacute;rbol|arbol\ncasa|casa\nagua|agua\n");
        // main gives no handle to the window, so the frame is found by polling Frame.getFrames().
        PlaySounds.main(null);
        await(() -> Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof PlaySounds && f.isShowing()));
        window = (PlaySounds) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof PlaySounds).findFirst().get();
        assertEquals("Play Hangman Sounds 1.0.0", window.getTitle());
    }

    @AfterClass
    public static void allowExit() {
        Exits.allow();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 100 ms for at most 150 tries, about 15 seconds, then asserts once more so
        // that a timeout fails the test.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++)
            Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    private static Object field(String name) throws Exception {
        // Looks only at fields declared by PlaySounds itself, not at inherited ones.
        Field f = PlaySounds.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(window);
    }

    private static void type(String field, String text) throws Exception {
        JTextField textField = (JTextField) field(field);
        SwingUtilities.invokeAndWait(() -> textField.setText(text));
    }

    private static String text(String field) throws Exception {
        return ((JTextField) field(field)).getText();
    }

    private static void press(String button) throws Exception {
        AbstractButton b = (AbstractButton) field(button);
        SwingUtilities.invokeAndWait(b::doClick);
    }

    private static JList<?> words() throws Exception {
        return (JList<?>) field("wordsList");
    }

    private static void select(int index) throws Exception {
        JList<?> words = words();
        SwingUtilities.invokeAndWait(() -> words.setSelectedIndex(index));
    }

    private static boolean ended() {
        try {
            // A run has ended when the running flag is false and the stopped box is ticked; any
            // reflection error counts as not ended, so await keeps polling.
            return !(Boolean) field("running") && ((AbstractButton) field("stoppedCheckBox")).isSelected();
        } catch (Exception e) {
            return false;
        }
    }

    private static void awaitPlaying(String line) throws Exception {
        await(() -> {
            try {
                return text("nowPlayingField").equals(line);
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void a_loadListsTheEntriesNumberedAndDecoded() throws Exception {
        type("listFileField", list.getPath());
        press("loadButton");
        assertEquals(4, words().getModel().getSize());
        // Entries are numbered from 1 and show their entities decoded, e.g. ni&ntilde;o appears as
        // niño.
        assertEquals("1 - ni\u00f1o - nino", words().getModel().getElementAt(0));
        assertEquals("2 - \u00e1rbol - arbol", words().getModel().getElementAt(1));
    }

    @Test
    public void b_theArrowsCopyTheSelectedNumber() throws Exception {
        // Selection index 1 is the second entry, so From copies its number 2; index 2 gives To the
        // number 3.
        select(1);
        press("fromButton");
        assertEquals("2", text("startLineField"));
        select(2);
        press("toButton");
        assertEquals("3", text("endLineField"));
    }

    @Test
    public void c_runPlaysFromStartToEndLineFromTheClasspath() throws Exception {
        type("pathField", "assets/voices/es/");
        press("runButton");
        awaitPlaying("line 2: &aacute;rbol|arbol");
        assertEquals(1, words().getSelectedIndex());
        awaitPlaying("line 3: casa|casa");
        assertEquals(2, words().getSelectedIndex());
        await(PlaySoundsTest::ended);
    }

    @Test
    public void d_runPlaysFromAWebServer() throws Exception {
        List<String> requested = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below for the path prefix.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            // Serves the classpath voice found under the requested path; the recorded paths show
            // which files the window fetched and in what order.
            try (InputStream voice = getClass().getClassLoader().getResourceAsStream("assets/voices" + exchange.getRequestURI().getPath())) {
                byte[] mp3 = voice.readAllBytes();
                exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
                exchange.sendResponseHeaders(200, mp3.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(mp3);
                }
            }
        });
        server.start();
        try {
            type("pathField", "http://127.0.0.1:" + server.getAddress().getPort() + "/es/");
            type("startLineField", "");
            type("endLineField", "2");
            press("runButton");
            await(PlaySoundsTest::ended);
            assertEquals(Arrays.asList("/es/ni/nino.mp3", "/es/ar/arbol.mp3"), requested);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void e_pauseHoldsResumeGoesOnAndStopEnds() throws Exception {
        type("pathField", "assets/voices/es/");
        type("endLineField", "");
        press("runButton");
        awaitPlaying("line 1: ni&ntilde;o|nino");
        press("pauseButton");
        Thread.sleep(4500);
        assertEquals("line 1: ni&ntilde;o|nino", text("nowPlayingField"));
        assertFalse(ended());

        press("resumeButton");
        awaitPlaying("line 2: &aacute;rbol|arbol");
        press("stopButton");
        await(PlaySoundsTest::ended);
        // Waiting 2.5 seconds after Stop checks that no further line starts.
        Thread.sleep(2500);
        assertEquals("line 2: &aacute;rbol|arbol", text("nowPlayingField"));
    }

    @Test
    public void e_runShowsButSkipsLinesWithoutASoundAndGoesOn() throws Exception {
        File odd = File.createTempFile("words", ".es");
        odd.deleteOnExit();
        Files.writeString(odd.toPath(), "sol|sol\n\ny|y\nagua|agua\n");
        type("listFileField", odd.getPath());
        type("startLineField", "");
        press("runButton");
        awaitPlaying("line 3: y|y");
        awaitPlaying("line 4: agua|agua");
        await(PlaySoundsTest::ended);
    }

    @Test
    public void f_exitClosesTheProgram() throws Exception {
        List<Integer> exits = Exits.record();
        AbstractButton exit = (AbstractButton) field("exitButton");
        // invokeLater rather than invokeAndWait, because the recorded exit throws
        // SecurityException on the event thread, and invokeAndWait would rethrow it here.
        SwingUtilities.invokeLater(exit::doClick);
        await(() -> exits.equals(Arrays.asList(0)));
    }
}
