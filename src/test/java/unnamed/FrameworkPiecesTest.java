/*
 * Pins down behaviour that the game's framework pieces depend on, testing each piece apart from
 * the game. The TweenManager timeline is a shared singleton; before each test it is cleared, given
 * a period of 1000 and put back at time 0. Each effect test adds Effects and moves time with seek.
 * In those tests an effect's value at a time is a stepped linear blend: from start to end there
 * are ten steps, and once time passes the end the value stays on step 9 instead of reaching the
 * end value, except for the colour fade. The drawing tests paint into fresh MIDP images, which
 * start white, so any non-white pixel was painted.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import com.jarbull.efw.manager.LinkContent;
import com.jarbull.efw.manager.PurchaseState;

/**
 * The rules the framework pieces rest on: effect timing on the TweenManager timeline, region
 * tables, and how a LinkPanel wraps its text.
 */
public class FrameworkPiecesTest {

    private final TweenManager tweens = TweenManager.getInstance();

    /** Moves the widget from 0,0 to 100,50 between the times. */
    private Effect move(LinkPanel widget, int start, int end, int repeatCount, int duration) {
        // The name is built from the arguments, so each move in a test gets its own name.
        Effect effect = new Effect("move" + start + end + repeatCount, 1, start, end, repeatCount, duration, null, widget,
                new int[] {0, 0, 100, 50}, null);
        tweens.addNode(effect);
        return effect;
    }

    @Before
    public void emptyTimeline() {
        tweens.clear();
        tweens.setPeriod(1000);
        tweens.seek(0);
    }

    @Test
    public void aMoveBlendsLinearlyAndTimesWrapByThePeriod() {
        LinkPanel widget = new LinkPanel("w");
        move(widget, 0, 10, 0, 0);
        // Time 3 of the span 0 to 10 is step 3 of 10, so x is 100 * 3 / 10 = 30 and y is 50 * 3 /
        // 10 = 15.
        tweens.seek(3);
        assertEquals(30, widget.getX());
        assertEquals(15, widget.getY());
        // 1005 wraps by the period 1000 to 5, so x is 50.
        tweens.seek(1005);
        assertEquals(50, widget.getX());
    }

    @Test
    public void aRepeatingEffectStartsAfterItsStartAndComesBackEverySpanPlusDuration() {
        LinkPanel widget = new LinkPanel("w");
        widget.setPosition(-1, -1);
        move(widget, 10, 20, 1, 5);
        // Exactly at its start the effect has not moved the widget yet, so x stays -1.
        tweens.seek(10);
        assertEquals(-1, widget.getX());
        tweens.seek(13);
        assertEquals(30, widget.getX());
        // Each cycle is the 10 span plus a duration of 5, so cycles start at 10, 25 and 40. Time
        // 27 is step 2, giving 20, and time 43 is step 3, giving 30.
        tweens.seek(21);
        tweens.seek(27);
        assertEquals(20, widget.getX());
        tweens.seek(43);
        assertEquals(30, widget.getX());
    }

    @Test
    public void crossingTheEndPinsTheLastStepAndEndsAnEffectThatPlaysOnce() {
        LinkPanel once = new LinkPanel("once");
        LinkPanel repeating = new LinkPanel("repeating");
        Effect onceEffect = move(once, 0, 10, 0, 0);
        Effect repeatingEffect = move(repeating, 0, 10, 1, 0);
        tweens.seek(5);
        assertEquals(50, once.getX());
        // a jump far past the end still ends there
        tweens.seek(500);
        // Crossing the end leaves the value on step 9, which is 90.
        assertEquals(90, once.getX());
        assertEquals(90, repeating.getX());
        assertFalse(onceEffect.enabled);
        assertTrue(repeatingEffect.enabled);
        // Back at time 3, the effect that played once is off and keeps 90, while the repeating
        // effect moves to 30.
        tweens.seek(3);
        assertEquals(90, once.getX());
        assertEquals(30, repeating.getX());
    }

    @Test
    public void aColourFadesFromTheFirstColourToTheSecondAndAClipMovesBetweenItsRectangles() throws Exception {
        main.Host.midlet();
        Graphics colour = Image.createImage(100, 100).getGraphics();
        Graphics clip = Image.createImage(100, 100).getGraphics();
        tweens.addNode(new Effect("colour", 5, 0, 10, 0, 0, colour, new int[] {0xFF0000, 0x0000FF}));
        tweens.addNode(new Effect("clip", 8, 0, 10, 0, 0, clip, new int[] {0, 0, 10, 10, 20, 10, 30, 50}));
        tweens.seek(0);
        assertEquals(0xFF0000, colour.getColor());
        assertArrayEquals(new int[] {0, 0, 10, 10}, clipOf(clip));
        // weight 10 * 4 / 9 = 4 of 10 on the first colour
        tweens.seek(5);
        // 0x66 is 255 * 4 / 10 and 0x99 is 255 * 6 / 10, so each channel blends the two colours by
        // the weights in the comment above.
        assertEquals(0x660099, colour.getColor());
        // Halfway from 0,0,10,10 to 20,10,30,50 is 10,5,20,30.
        assertArrayEquals(new int[] {10, 5, 20, 30}, clipOf(clip));
        tweens.seek(500);
        assertEquals(0x0000FF, colour.getColor());
        // At the end the colour reaches the second colour, while the clip stays on step 9, where
        // 20 * 9 / 10 is 18 and 10 + 40 * 9 / 10 is 46.
        assertArrayEquals(new int[] {18, 9, 28, 46}, clipOf(clip));
    }

    @Test
    public void anOrbitStartsAtItsStartAngleAndAResizeLaysTilesOverTheNewSize() throws Exception {
        main.Host.midlet();
        LinkPanel widget = new LinkPanel("w");
        // a quarter turn from 90 degrees round 50,50 at radius 10
        tweens.addNode(new Effect("orbit", 2, 0, 10, 0, 0, null, widget,
                new int[] {90, 180, 50, 50, 0, FixedMath.toFixed(10), FixedMath.toFixed(10)}, null));
        ImageCache.getInstance().load("/res/example/box.png");
        // TiledImage looks up its image by this name in the cache, so the loaded box is stored
        // again under "grown".
        ImageCache.getInstance().put("grown", ImageCache.getInstance().get("/res/example/box.png"));
        TiledImage image = new TiledImage("grown");
        tweens.addNode(new Effect("resize", 7, 0, 10, 0, 0, image, null, new int[] {16, 16, 32, 32}, "/res/example/box.png"));
        tweens.seek(5);
        // Halfway from 90 to 180 is 135 degrees; 10 times 0.707 is about 7.07, and 50 - 7.07 is
        // cut to 42 on both axes.
        assertEquals(42, widget.getX());
        assertEquals(42, widget.getY());
        // Halfway from 16 to 32 is 24 px wide.
        assertEquals(24, image.width);
        assertEquals(1, image.getFrameCount());
    }

    @Test
    public void aProgressBarFillsOneStepOfItsHeightInItsForegroundColour() throws Exception {
        main.Host.midlet();
        ProgressBar bar = new ProgressBar("bar");
        bar.setBounds(0, 10, 4, 50);
        bar.setMax(5);
        bar.setIndex(1);
        bar.foregroundColor = 0xFF0000;
        Image image = Image.createImage(4, 70);
        bar.paint(image.getGraphics());
        // step 1 of 5 is rows 20 to 29
        assertEquals(0xFF0000, rgb(image, 1, 25));
        // Row 35 falls in step 2, which is not filled, so it stays the fresh image's white.
        assertEquals(0xFFFFFF, rgb(image, 1, 35));
    }

    @Test
    public void aSlidingPanelShownAgainStopsAtItsFullHeight() throws Exception {
        main.Host.midlet();
        ImageCache.getInstance().load("/res/project/images/gEnd.jpg");
        // 146 px high, 40 px a tick
        SlidingPanel panel = new SlidingPanel(new LayerGroup(), "/res/project/images/gEnd.jpg", 40) {
            // Empty callbacks, so only the panel's own motion is tested.
            void onHidden() {
            }
            void onShown() {
            }
            void onMoving() {
            }
        };
        panel.hide();
        while (!panel.isFinished()) {
            Thread.sleep(10);
        }
        panel.show();
        while (panel.isMoving()) {
            Thread.sleep(10);
        }
        java.lang.reflect.Field offset = SlidingPanel.class.getDeclaredField("offset");
        offset.setAccessible(true);
        // 146 is not a multiple of the 40 px step (four steps would be 160), so the panel must
        // stop at exactly the image height instead of going past it.
        assertEquals(146, offset.getInt(panel));
        panel.dispose();
    }

    private static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // Drops the alpha byte, so only the colour is compared.
        return pixel[0] & 0xFFFFFF;
    }

    private static int[] clipOf(Graphics g) {
        return new int[] {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()};
    }

    @Test
    public void aRegionTableReadsEveryLineAndUnescapesLongerKeys() {
        RegionTable table = new RegionTable("t", "/none.png", "/unnamed/regions.txt");
        // The table holds six regions; the key "\\" is a single backslash.
        assertEquals(6, table.getRegions().size());
        assertArrayEquals(new int[] {0, 0, 5, 8}, (int[]) table.getRegions().get("a"));
        assertArrayEquals(new int[] {10, 0, 6, 9}, (int[]) table.getRegions().get("A"));
        assertArrayEquals(new int[] {20, 0, 7, 8}, (int[]) table.getRegions().get("JK"));
        assertArrayEquals(new int[] {30, 0, 2, 8}, (int[]) table.getRegions().get("\\"));
        // the last line has no line end
        assertArrayEquals(new int[] {40, 0, 9, 8}, (int[]) table.getRegions().get("z"));
        assertEquals(6, SpriteDrawer.frameWidth("A", table));
        assertEquals(9, SpriteDrawer.frameHeight("A", table));
        assertEquals(3, SpriteDrawer.frameWidth("missing", table));
        assertEquals(4, SpriteDrawer.frameHeight("missing", table));
        // A region file that does not exist gives an empty table rather than an exception.
        assertTrue(new RegionTable("none", "/none.png", "/unnamed/none.txt").getRegions().isEmpty());
    }

    @Test
    public void aLinkPanelBreaksBeforeTheWordThatWouldPassItsRightEdge() throws Exception {
        // Two spaces in a row give an empty string between them.
        assertArrayEquals(new String[] {"a", "b", "", "c"}, Effect.split("a b  c", " "));
        main.Host.midlet();
        // font 2 draws a 4 px glyph a character, opaque in its rows 5 to 8
        LinkPanel panel = new LinkPanel("text");
        panel.setWidth(32);
        panel.setHeight(40);
        // The stub service hands out queued contents, so this link text is what the panel gets to
        // show.
        PurchaseState.getInstance().add(new LinkContent(0, "aaa bbb ccc", "http://127.0.0.1/"));
        Image image = Image.createImage(32, 40);
        panel.paint(image.getGraphics());
        panel.paint(image.getGraphics());
        // 44 px of text in 32 px: two lines of 13 px, the first at y 7
        assertTrue(drawn(image, 1, 13));
        assertTrue(drawn(image, 17, 13));
        assertTrue(drawn(image, 1, 26));
        assertFalse(drawn(image, 17, 26));
    }

    private static boolean drawn(Image image, int x, int y) {
        return rgb(image, x, y) != 0xFFFFFF;
    }
}
