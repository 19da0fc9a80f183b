package net.privolix.J2DGameEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
        assertTrue(hotSpot.isHot(100, 50) && hotSpot.isHot(120, 60));
        assertFalse(hotSpot.isHot(121, 60) || hotSpot.isHot(99, 55));

        BufferedImage screen = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        hotSpot.render(screen, 110, 55);
        assertTrue(hotSpot.isHot && hotSpot.hotPic.isVisible() && !hotSpot.coldPic.isVisible());
        hotSpot.setActive(false);
        hotSpot.render(screen, 110, 55);
        assertFalse(hotSpot.isHot || hotSpot.hotPic.isVisible());
        hotSpot.setActive(true);
        hotSpot.setVisibility(false);
        hotSpot.render(screen, 110, 55);
        assertFalse(hotSpot.isHot);
    }

    @Test
    public void theGUICallsBackTheClickedHotSpotOnItsOwnThread() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        TheGUI gui = new TheGUI();
        gui.addHotSpot(new RectangleHotSpot("hs-a", tile("a"), null, 10, 10));
        gui.addHotSpot(new RectangleHotSpot("hs-b", tile("b"), null, 60, 10));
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
            frame.setLayout(null);
            frame.setSize(220, 140);
            frame.add(gui);
            frame.setVisible(true);
        });
        gui.start();
        try {
            for (int id : new int[] {MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_CLICKED}) {
                Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                        new MouseEvent(gui, id, System.currentTimeMillis(), 0, 65, 15, 1, false, MouseEvent.BUTTON1));
                Thread.sleep(200);
            }
            assertEquals(List.of("hs-b@TheGUI"), calls);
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
        assertSame(newA, gallery.getPicture(1));
        gallery.delete("b");
        gallery.delete("unknown");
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
        Thread.sleep(600);
        assertEquals(new Point(100, -50), picture.getXY());
        assertFalse(picture.isVisible());
    }
}
