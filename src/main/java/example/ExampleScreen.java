/*
 * Builds a set of on-screen pieces in changeLevel, steps them from updateGame and draws them in
 * paintGame, printing a line for each thing it does. changeLevel fills the image array, panels,
 * label, bar, projection and frame table, queues the timeline effects, and starts the image, text,
 * audio and video loads. updateGame seeks the timeline to the elapsed time and, once per new whole
 * second, calls step, which triggers one scripted action for that second. The loader's callbacks
 * store the image and text that paintGame draws. updateGame and paintGame read objects that
 * changeLevel creates, so it must run first.
 */
package example;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.jarbull.efw.manager.BaseScreen;
import com.jarbull.efw.manager.LinkContent;
import com.jarbull.efw.manager.PurchaseState;

import unnamed.AudioManager;
import unnamed.CyclingLabel;
import unnamed.Effect;
import unnamed.FixedMath;
import unnamed.FontManager;
import unnamed.ImageCache;
import unnamed.LinkPanel;
import unnamed.LoadListener;
import unnamed.PlaybackListener;
import unnamed.ProgressBar;
import unnamed.Projection;
import unnamed.RegionTable;
import unnamed.ResourceLoader;
import unnamed.SpeechBubble;
import unnamed.SpriteDrawer;
import unnamed.Texts;
import unnamed.TiledImage;
import unnamed.TweenManager;
import unnamed.VideoManager;

/**
 * Builds the pieces in changeLevel(0), steps their effects from updateGame, draws them in
 * paintGame and, second by second, calls the rest; every piece prints a line of what it did.
 */
public class ExampleScreen extends BaseScreen implements LoadListener, PlaybackListener {
    /**
     * The same path strings serve as ImageCache keys and TiledImage names, so they must match
     * exactly for the cache lookups to hit.
     */
    private static final String DIR = "/res/example/";
    private static final String VIDEO = DIR + "clip.3gp";

    /**
     * File names are appended straight onto it, so any trailing separator must already be part of
     * the value.
     */
    private final String baseUrl;
    private final String refusedUrl;
    /** frame, move, path, alpha, resize, shake, blink */
    private final TiledImage[] images = new TiledImage[7];
    private final LinkPanel imagePanel = new LinkPanel("imageLink");
    private final LinkPanel textPanel = new LinkPanel("textLink");
    private final SpeechBubble bubble = new SpeechBubble("bubble");
    private final CyclingLabel label = new CyclingLabel("label");
    private final ProgressBar bar = new ProgressBar("bar");
    private final Projection projection = new Projection();
    private final ResourceLoader loader = new ResourceLoader() {
        public void onLoaded(Image image) {
            loadedImage = image;
            System.out.println("ResourceLoader: image " + image.getWidth() + "x" + image.getHeight() + " loaded");
        }

        /** UrlReader hands every data load's text here, a failed one's (empty) too. */
        public void onTextLoaded(String text) {
            System.out.println("ResourceLoader: text \"" + text.trim() + "\"");
            // An empty text keeps the earlier loadedText, so a failed load at second 4 leaves the
            // text already shown in place.
            if (text.length() > 0) {
                loadedText = text.trim();
            }
        }
    };
    /** The colour and clip effects set its Graphics, which fills it each step. */
    private final Image offscreen = Image.createImage(40, 24);
    /**
     * Taken once and kept: the colour and clip effects change this Graphics, and updateGame's
     * fillRect draws with whatever they last set.
     */
    private final Graphics offscreenGraphics = offscreen.getGraphics();
    private RegionTable frames;
    private Image loadedImage;
    private String loadedText = "";
    /**
     * Set at the end of changeLevel, so the time spent loading is not counted toward the timeline.
     */
    private long startTime;
    /**
     * Last whole second already handled; starting at 0 makes the first step fire at 1000 ms.
     */
    private int second;

    public ExampleScreen(String baseUrl, String refusedUrl) {
        this.baseUrl = baseUrl;
        this.refusedUrl = refusedUrl;
    }

    public void changeLevel(int level) {
        // All four images go into the cache before any TiledImage or the alpha and resize effects
        // look them up by path.
        ImageCache.getInstance().load(DIR + "strip.png");
        ImageCache.getInstance().load(DIR + "box.png");
        ImageCache.getInstance().load(DIR + "fade.png");
        ImageCache.getInstance().load(DIR + "grow.png");
        images[0] = new TiledImage(DIR + "strip.png", 16, 16, 32, 16, false);
        for (int i = 1; i < images.length; i++) {
            // Index 3 gets fade.png, index 4 gets grow.png, and the rest get box.png; for example,
            // i = 5 gives box.png.
            images[i] = new TiledImage(DIR + (i == 3 ? "fade.png" : i == 4 ? "grow.png" : "box.png"));
        }
        // Images 1 and 2 get no position here because their effects place them, and image 5 is
        // placed in updateGame.
        images[0].setPosition(4, 4);
        images[3].setPosition(124, 4);
        images[4].setPosition(144, 4);
        images[6].setPosition(104, 4);
        imagePanel.setWidth(100);
        imagePanel.setHeight(44);
        textPanel.setWidth(100);
        textPanel.setHeight(44);
        // The panel starts 100 px to the left, off screen; the slide effect's params {-100, 40, 4,
        // 40} bring it to 4,40 during the first second.
        imagePanel.setPosition(-100, 40);
        textPanel.setPosition(4, 40);

        TweenManager tweens = TweenManager.getInstance();
        tweens.setPeriod(4000);
        tweens.addNode(new Effect("frame", 0, 0, 1000, 1, 0, images[0], null, new int[] {0, 1}, null));
        tweens.addNode(new Effect("move", 1, 0, 2000, 1, 0, images[1], null, new int[] {24, 4, 64, 4}, null));
        // the ellipse's radii are read in 16.16 fixed point
        tweens.addNode(new Effect("path", 2, 0, 2000, 1, 0, images[2], null,
                new int[] {0, 360, 132, 54, 20, FixedMath.toFixed(24), FixedMath.toFixed(14)}, null));
        tweens.addNode(new Effect("alpha", 3, 0, 2000, 1, 0, images[3], null, new int[] {255, 0}, DIR + "fade.png"));
        // With repeatCount 0 this effect plays once: Effect.update disables it as the timeline
        // passes 2000 ms.
        tweens.addNode(new Effect("resize", 7, 0, 2000, 0, 0, images[4], null, new int[] {16, 16, 32, 32}, DIR + "box.png"));
        tweens.addNode(new Effect("shake", 6, 0, 200, 1, 0, images[5], null, new int[] {2, 2}, null));
        // With repeatCount 1, a span of 500 ms and a duration of 500, this effect repeats every
        // 500 + 500 = 1000 ms.
        tweens.addNode(new Effect("blink", 9, 0, 500, 1, 500, images[6], null, new int[] {1}, null));
        tweens.addNode(new Effect("slide", 1, 0, 1000, 0, 0, null, imagePanel, new int[] {-100, 40, 4, 40}, null));
        System.out.println("TweenManager: frame, move, path, alpha, resize, shake, blink on TiledImages, slide on a LinkPanel");
        tweens.addNode(new Effect("colour", 5, 0, 2000, 1, 0, offscreenGraphics, new int[] {0xFF0000, 0xFFFF00}));
        System.out.println("TweenManager: colour from red to yellow every 2 s on an offscreen image's Graphics");
        // A one-shot effect over 0 to 3000 ms; after that the clip stays at the last value the
        // effect set.
        tweens.addNode(new Effect("clip", 8, 0, 3000, 0, 0, offscreenGraphics, new int[] {0, 0, 4, 4, 0, 0, 40, 24}));
        System.out.println("TweenManager: clip growing from 4x4 to 40x24 in 3 s on the same Graphics");

        // A failed image load is only printed, so the text content below is still added.
        try {
            PurchaseState.getInstance().add(new LinkContent(1, Image.createImage(DIR + "link.png"), baseUrl + "link.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        PurchaseState.getInstance().add(new LinkContent(0, "Free games every week at the framework site", baseUrl + "hello.txt"));
        System.out.println("LinkPanel: an image and a text content handed to the ad stand-in");

        bubble.setBounds(100, 162, 40, 8);
        bubble.setShowBounds(true);
        bubble.setText(Texts.get("continue"));
        System.out.println("SpeechBubble: \"" + Texts.get("continue") + "\" at 100,162, its bubble above it");
        label.setLocation(4, 128);
        label.setTexts(new String[] {"continue", "desc_level1", "desc_level2"}, true);
        label.setText("task", false);
        System.out.println("CyclingLabel: " + Texts.get("task") + " and " + label.getWrappedTexts()[0]);
        bar.setBounds(168, 40, 6, 100);
        bar.setMax(5);
        System.out.println("ProgressBar: band 1 of 5, one step a second");

        projection.setOrigin(140, 62);
        projection.setScale(24, 14);
        projection.setAngle(20);
        System.out.println("Projection: 0 -> " + projection.rotateX(0) + "," + projection.rotateY(0)
                + ", 90 -> " + projection.rotateX(90) + "," + projection.rotateY(90)
                + ", 180 -> " + projection.rotateX(180) + "," + projection.rotateY(180));
        frames = new RegionTable("frames", DIR + "strip.png", DIR + "frames.txt");
        System.out.println("SpriteDrawer: frames red, blue and a missing one (the ? entry) of " + frames.getRegions().size());

        loader.setListener(this);
        loader.loadImageAsync(baseUrl + "strip.png");
        loader.loadDataAsync(baseUrl + "hello.txt");
        System.out.println("ResourceLoader: loading strip.png and hello.txt from " + baseUrl);
        AudioManager.getInstance().preload(new String[] {DIR + "beep.wav"});
        System.out.println("AudioManager: preload of beep.wav returned (a failure is printed above)");
        VideoManager.getInstance().setCanvas(this);
        VideoManager.getInstance().setEndListener(this);
        VideoManager.getInstance().load(new String[] {VIDEO});
        System.out.println("VideoManager: loading " + VIDEO);
        // Everything above completes before the clock starts.
        startTime = System.currentTimeMillis();
    }

    public void updateGame() {
        // Elapsed milliseconds since changeLevel; the int cast holds for about 24 days.
        int time = (int) (System.currentTimeMillis() - startTime);
        // the shake swings around this point
        images[5].setPosition(84, 4);
        // The seek must come before the fillRect so the fill uses this step's colour and clip.
        TweenManager.getInstance().seek(time);
        offscreenGraphics.fillRect(0, 0, 40, 24);
        // This fires once per new whole second. If an update comes late, several seconds can pass
        // at once; for example, second 1 with time 3100 jumps to 3, and step never sees 2.
        if (time / 1000 > second) {
            second = time / 1000;
            label.advance(false);
            // Cycles through 1, 2, 3, 4, 0 as the seconds go by.
            bar.setIndex(second % 5);
            step();
        }
    }

    /**
     * Each branch runs at most once, because second only grows; seconds with no branch do nothing.
     */
    private void step() {
        if (second == 2) {
            imagePanel.setSelected(true);
            imagePanel.onFocusChange(true);
            System.out.println("LinkPanel: image content focused, OPENURL sent");
        } else if (second == 3) {
            System.out.println("TweenManager at " + TweenManager.getInstance().getCurrentTime() + " ms: move x " + images[1].getX()
                    + ", path " + images[2].getX() + "," + images[2].getY() + ", resized to "
                    + ImageCache.getInstance().get(DIR + "grow.png").getWidth() + ", panel x " + imagePanel.getX());
            System.out.println("TweenManager: colour now " + Integer.toHexString(offscreenGraphics.getColor()) + ", clip now "
                    + offscreenGraphics.getClipWidth() + "x" + offscreenGraphics.getClipHeight());
        } else if (second == 4) {
            // Closes the players preloaded in changeLevel.
            AudioManager.getInstance().stopAll();
            System.out.println("AudioManager: stopped all");
            loader.loadDataAsync(baseUrl + "missing.txt");
            System.out.println("ResourceLoader: loading missing.txt, which the server does not have");
            // The expected refusal arrives through onSecurityError.
            loader.loadDataAsync(refusedUrl);
            System.out.println("ResourceLoader: loading " + refusedUrl + ", to which example.policy grants no connection");
        } else if (second == 5) {
            // Plays the clip loaded in changeLevel.
            VideoManager.getInstance().playVideo(VIDEO);
            System.out.println("VideoManager: playVideo, source width " + VideoManager.getInstance().getSourceWidth(VIDEO));
        } else if (second == 8) {
            textPanel.setSelected(true);
            textPanel.onFocusChange(true);
            System.out.println("LinkPanel: text content focused, OPENURL sent");
        } else if (second == 1) {
            System.out.println("CyclingLabel: now " + label.getWrappedTexts()[label.getIndex()]);
        }
    }

    public void paintGame(Graphics g) {
        g.setColor(0x6080A0);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < images.length; i++) {
            images[i].paint(g);
        }
        // the ad stand-in has one current content: the text panel takes it from the 6th second
        (second < 6 ? imagePanel : textPanel).paint(g);
        g.setColor(0xFFFFFF);
        // Eight dots at 45-degree steps around the projection; the -1 offset centres each 3x3
        // square on its point.
        for (int angle = 0; angle < 360; angle += 45) {
            g.fillRect(projection.rotateX(angle) - 1, projection.rotateY(angle) - 1, 3, 3);
        }
        SpriteDrawer.drawFrame(g, "red", 4, 92, 0, frames);
        SpriteDrawer.drawFrame(g, "blue", 24, 92, 0, frames);
        // The "missing" frame name exercises how drawFrame handles a name absent from the table.
        SpriteDrawer.drawFrame(g, "missing", 44, 92, 0, frames);
        // Stays null until the loader's onLoaded has run.
        if (loadedImage != null) {
            g.drawImage(loadedImage, 70, 92, 0);
        }
        // Shows the result of the colour and clip effects on the offscreen image.
        g.drawImage(offscreen, 112, 84, 0);
        FontManager.getInstance().drawString(g, loadedText, 4, 114);
        label.paint(g);
        bubble.paint(g);
        bar.paint(g);
    }

    /**
     * Called for the refused load started at second 4.
     */
    public void onSecurityError() {
        System.out.println("LoadListener: the network permission was refused");
    }

    /**
     * Called through the end listener set on the VideoManager in changeLevel.
     */
    public void onEndOfMedia() {
        System.out.println("PlaybackListener: end of media");
    }
}
