/*
 * Exercises the 2D engine piece by piece: hot spot hit tests and rendering, the GUI's mouse
 * callbacks and text labels, gallery order, linear animation, picture loading and hiding, and
 * sampled sound on bad input or with no device. Pictures come from tile.png on the test classpath
 * and sounds from a generated WAV file. The timing checks sleep for fixed spans and rely on the
 * engine's threads acting within them.
 */
package net.privolix.J2DGameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class EngineTest {

    private static Picture tile(String id) {
        return new Picture(id, EngineTest.class.getClassLoader().getResource("tile.png"), true);
    }

    @Test
    public void aHotSpotIsHotOverItsPictureEdgesIncludedWhileActiveAndVisible() {
        RectangleHotSpot hotSpot = new RectangleHotSpot("hs", tile("cold"), tile("hot"), 100, 50);
        // At (100, 50) the hot area spans x from 100 to 120 inclusive: 120 is hot, 121 and 99 are
        // not, so both edges count.
        assertTrue(hotSpot.isHot(100, 50) && hotSpot.isHot(120, 60));
        assertFalse(hotSpot.isHot(121, 60) || hotSpot.isHot(99, 55));

        BufferedImage screen = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        // Rendering with the mouse at (110, 55) is expected to mark the spot hot and show the hot
        // picture in place of the cold one.
        hotSpot.render(screen, 110, 55);
        assertTrue(hotSpot.isHot && hotSpot.hotPic.isVisible() && !hotSpot.coldPic.isVisible());
        hotSpot.setActive(false);
        // An inactive spot is expected to drop its hot state on the next render, and so is an
        // invisible one below.
        hotSpot.render(screen, 110, 55);
        assertFalse(hotSpot.isHot || hotSpot.hotPic.isVisible());
        hotSpot.setActive(true);
        hotSpot.setVisibility(false);
        hotSpot.render(screen, 110, 55);
        assertFalse(hotSpot.isHot);

        // moved, it tests and draws its pictures at the new spot
        hotSpot.setXY(new Point(150, 20));
        assertTrue(hotSpot.isHot(150, 20) && !hotSpot.isHot(110, 55));
        assertEquals(new Point(150, 20), hotSpot.hotPic.getXY());
        assertEquals(new Point(150, 20), hotSpot.coldPic.getXY());
    }

    @Test
    public void theGUICallsBackTheClickedHotSpotOnItsOwnThreadAndDrawsItsTextLabels() throws Exception {
        // The callback runs on another thread while the test reads the list, so the list must be
        // thread-safe.
        List<String> calls = new CopyOnWriteArrayList<>();
        TheGUI gui = new TheGUI();
        gui.addHotSpot(new RectangleHotSpot("hs-a", tile("a"), null, 10, 10));
        gui.addHotSpot(new RectangleHotSpot("hs-b", tile("b"), null, 60, 10));
        TextLabel label = new TextLabel("local", "W", new Font(Font.SANS_SERIF, Font.BOLD, 40));
        label.setColor(Color.RED);
        // The red W sits at (120, 90); the scan below looks right of x 120 and above y 90 for its
        // pixels.
        label.setXY(120, 90);
        label.setVisibility(true);
        gui.addTextLabel(label);
        gui.setup(0, 0, 200, 100, new GameEngineApplication() {
            public void hotSpotCallBack(String hsId) {
                calls.add(hsId + "@" + Thread.currentThread().getName());
            }
            public void keyPressedCallBack(KeyEvent e) {
            }
            public void keyTypedCallBack(KeyEvent e) {
            }
        });
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            // With no layout manager, the frame leaves the GUI's own bounds as they are.
            frame.setLayout(null);
            frame.setSize(220, 140);
            frame.add(gui);
            frame.setVisible(true);
        });
        gui.start();
        try {
            for (int id : new int[] {MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_CLICKED}) {
                // A move and then a click at (65, 15) fall within hs-b at (60, 10) but not hs-a at
                // (10, 10); each sleep gives the GUI time to handle the event.
                Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                        new MouseEvent(gui, id, System.currentTimeMillis(), 0, 65, 15, 1, false, MouseEvent.BUTTON1));
                Thread.sleep(200);
            }
            // Only hs-b is called back, once, on the thread named TheGUI rather than the event
            // thread.
            assertEquals(List.of("hs-b@TheGUI"), calls);

            // The off-screen image is private, so reflection reads the last frame drawn.
            Field osImage = TheGUI.class.getDeclaredField("osImage");
            osImage.setAccessible(true);
            BufferedImage frameImage = (BufferedImage) osImage.get(gui);
            boolean red = false;
            for (int x = 120; x < 170; x++)
                for (int y = 55; y < 90; y++)
                    red |= (frameImage.getRGB(x, y) & 0xFFFFFF) == 0xFF0000;
            assertTrue(red);
        } finally {
            gui.stop();
            frame.dispose();
        }
    }

    @Test
    public void aReplacedPictureMovesToTheTopAndDeletesLeaveNoGap() {
        ThePictureGallery gallery = new ThePictureGallery();
        gallery.add(tile("a"));
        gallery.add(tile("b"));
        Picture newA = tile("a");
        gallery.add(newA);
        assertEquals(2, gallery.orderedValues().size());
        // Adding "a" again replaces the old picture and puts the new one last, at index 1, instead
        // of keeping its place.
        assertSame(newA, gallery.getPicture(1));
        gallery.delete("b");
        gallery.delete("unknown");
        // Deleting "b" moves newA down to index 0, and an unknown id changes nothing.
        assertSame(newA, gallery.getPicture(0));
        assertEquals(1, gallery.values().size());
    }

    @Test
    public void anAnimationEndsAtItsEndPointAndMayHide() throws Exception {
        Picture picture = tile("p");
        LinearAnimation animation = new LinearAnimation("move", picture, LinearAnimation.TYPE_SINGLE, new Point(0, 0), new Point(100, -50), 200);
        animation.setHideAtEnd(true);
        animation.start();
        assertTrue(picture.isVisible());
        // The sleep gives the animation time to finish, after which the picture rests at (100,
        // -50) and is hidden.
        Thread.sleep(600);
        assertEquals(new Point(100, -50), picture.getXY());
        assertFalse(picture.isVisible());

        // started again while running, it runs once more and then leaves the picture alone
        animation.setHideAtEnd(false);
        animation.start();
        Thread.sleep(100);
        animation.start();
        Thread.sleep(600);
        // The picture stays at (5, 5) after both runs, which shows that no animation is still
        // moving it.
        picture.setXY(5, 5);
        Thread.sleep(100);
        assertEquals(new Point(5, 5), picture.getXY());
    }

    @Test
    public void aPictureThatCannotBeReadHasNoSizeAndDrawsNothing() {
        // A missing file and a class file that is not an image both give a 0 by 0 picture, and
        // rendering leaves the black pixel at (10, 10) as it was.
        Picture missing = new Picture("missing", new File("missing.png"), true, 10, 10);
        Picture notAnImage = new Picture("class", EngineTest.class.getResource("EngineTest.class"), true, 10, 10);
        BufferedImage screen = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        for (Picture picture : List.of(missing, notAnImage)) {
            assertEquals(new Dimension(0, 0), picture.getSize());
            picture.render(screen);
            assertEquals(0, screen.getRGB(10, 10) & 0xFFFFFF);
        }
    }

    @Test
    public void aPictureHidesTimeToHideAfterEachShowing() throws Exception {
        // With a hide time of 1000, twenty renders 20 ms apart cover only about 400 ms of it.
        Picture picture = new Picture("p", new File(EngineTest.class.getClassLoader().getResource("tile.png").toURI()), true, 0, 0, 1000);
        BufferedImage screen = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        for (int frame = 0; frame < 20; frame++) {
            picture.render(screen);
            Thread.sleep(20);
        }
        // Waits up to 3 seconds for the picture to hide on its own.
        for (int i = 0; i < 300 && picture.isVisible(); i++)
            Thread.sleep(10);
        assertFalse(picture.isVisible());

        picture.setVisibility(true);
        picture.render(screen);
        // Shown again and rendered, the picture is expected to stay visible 300 ms later, because
        // the hide time counts again from this showing.
        Thread.sleep(300);
        assertTrue(picture.isVisible());
    }

    /** Plays a sound, as a program does, on a machine without a sound device. */
    public static class WithoutSoundDevice {
        public static void main(String[] args) {
            // Run in a child process so the sound system starts there with no device; both kinds
            // of sound must return without the program failing.
            new SampledSoundClip("clip", new File(args[0])).playWaiting();
            new SampledSoundSDL("line", new File(args[0])).playWaiting();
        }
    }

    private static File wav() throws Exception {
        File wav = File.createTempFile("sound", ".wav");
        wav.deleteOnExit();
        // At 22050 Hz, 16-bit mono, 4410 bytes of zeros make 2205 two-byte frames, a tenth of a
        // second of silence.
        AudioFormat format = new AudioFormat(22050, 16, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[4410]), format, 2205), AudioFileFormat.Type.WAVE, wav);
        return wav;
    }

    private static int openSoundLines() {
        int open = 0;
        for (Mixer.Info mixer : AudioSystem.getMixerInfo())
            open += AudioSystem.getMixer(mixer).getSourceLines().length;
        return open;
    }

    @Test
    public void aSoundThatCannotBeLoadedOrHasNoDeviceStaysSilent() throws Exception {
        // A missing file and a PNG are not sound; each play is expected to return quietly.
        for (File file : List.of(new File("missing.wav"), new File(EngineTest.class.getClassLoader().getResource("tile.png").toURI()))) {
            new SampledSoundClip("clip", file).playWaiting();
            new SampledSoundSDL("line", file).playWaiting();
        }

        ProcessBuilder program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), WithoutSoundDevice.class.getName(), wav().getPath())
                .redirectErrorStream(true);
        // An ALSA configuration path of /dev/null leaves ALSA with no device to use on Linux.
        program.environment().put("ALSA_CONFIG_PATH", "/dev/null");
        Process process = program.start();
        // Stderr is merged into stdout and read in full before waitFor, so the child cannot stall
        // on a full pipe, and its output becomes the failure message.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, process.waitFor());
    }

    @Test
    public void aStreamedSoundFreesItsLineOncePlayed() throws Exception {
        File wav = wav();
        int open = openSoundLines();
        new SampledSoundSDL("line", wav).playWaiting();
        new SampledSoundSDL("line", wav).playWaiting();
        // Two plays leave as many lines open as before, so each play closes its line.
        assertEquals(open, openSoundLines());
    }
}
