package unnamed;

/**
 * Game sprite built from an image in the ImageCache, loaded there on first use.
 */
public class Sprite extends javax.microedition.lcdui.game.Sprite {

    public Sprite(String imageName, int frameWidth, int frameHeight) {
        super(image(imageName), frameWidth, frameHeight);
    }

    static javax.microedition.lcdui.Image image(String imageName) {
        // If load leaves no image, get returns null and the MIDP Sprite constructor throws.
        if (ImageCache.getInstance().get(imageName) == null) {
            ImageCache.getInstance().load(imageName);
        }
        return ImageCache.getInstance().get(imageName);
    }

    /**
     * Hit circle radius: half the frame width.
     */
    public int getRadius() {
        // A 16 px frame gives radius 8.
        return getWidth() >> 1;
    }
}
