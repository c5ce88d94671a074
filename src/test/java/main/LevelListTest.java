/*
 * Checks the level list: how it moves under keys with levels 1 to 3 unlocked, how it paints, and
 * that FIRE opens the selected level. Starting on level 1, DOWN gives 2, KEY_NUM8 gives 3, and
 * DOWN wraps to 1; UP then wraps to 3 and KEY_NUM2 gives 2. A painted 176 by 176 frame is then
 * sampled pixel by pixel against the open, selected and closed button images.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.ImageCache;

public class LevelListTest {

    @Test
    public void listOpensAtStartAndKeysMoveWithinUnlockedLevels() throws Exception {
        Host.backToList();
        SpecialForcesMidlet midlet = Host.midlet();
        assertSame(Host.screen(), Host.current());
        midlet.lastLevel = 3;
        midlet.selectedLevel = 1;
        Thread.sleep(200);

        Host.key(Host.DOWN);
        assertEquals(2, midlet.selectedLevel);
        Host.key(Canvas.KEY_NUM8);
        Host.key(Host.DOWN);
        assertEquals(1, midlet.selectedLevel);
        Host.key(Host.UP);
        assertEquals(3, midlet.selectedLevel);
        Host.key(Canvas.KEY_NUM2);
        assertEquals(2, midlet.selectedLevel);

        // rows: 1 open, 2 selected, 3 open, 4 and on closed
        Image frame = Image.createImage(176, 176);
        Host.screen().paint(frame.getGraphics());
        Image open = ImageCache.getInstance().get("/res/framework/images/buttonOpenLvl.jpg");
        // Buttons are centred across the 176 px frame and start at menuScrollY, one button height
        // per row; sampling 2 px inside each button stays clear of its edge.
        int x = (176 - open.getWidth()) / 2 + 2;
        int y = ((Integer) Host.field(Host.screen(), "menuScrollY")).intValue() + 2;
        int h = open.getHeight();
        assertEquals(pixel(open, 2, 2), pixel(frame, x, y));
        assertEquals(pixel(ImageCache.getInstance().get("/res/framework/images/buttonSelectedLvl.jpg"), 2, 2), pixel(frame, x, y + h));
        assertEquals(pixel(open, 2, 2), pixel(frame, x, y + 2 * h));
        assertEquals(pixel(ImageCache.getInstance().get("/res/framework/images/buttonClousedLvl.jpg"), 2, 2), pixel(frame, x, y + 3 * h));

        Host.openLevel(2);
        assertEquals(2, Host.state());
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        // Reads one ARGB pixel into the one-element array.
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
