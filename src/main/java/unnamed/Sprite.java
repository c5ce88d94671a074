package unnamed;

/**
 * Game sprite built from an image in the ImageCache, loaded there on first use.
 */
public class Sprite extends javax.microedition.lcdui.game.Sprite {

    public Sprite(String imageName, int frameWidth, int frameHeight) {
        super(image(imageName), frameWidth, frameHeight);
    }

    static javax.microedition.lcdui.Image image(String imageName) {
        if (ImageCache.getInstance().get(imageName) == null) {
            ImageCache.getInstance().load(imageName);
        }
        return ImageCache.getInstance().get(imageName);
    }

    public final int getPosX() {
        return getX();
    }

    public final int getPosY() {
        return getY();
    }

    public final void moveTo(int x, int y) {
        setPosition(x, y);
    }

    public final int getFrameWidth() {
        return getWidth();
    }

    public final int getFrameHeight() {
        return getHeight();
    }

    /**
     * Hit circle radius: half the frame width.
     */
    public int getRadius() {
        return getWidth() >> 1;
    }

    public final boolean isShown() {
        return isVisible();
    }

    public final void setShown(boolean shown) {
        setVisible(shown);
    }
}
