package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A framed image the effects can move, animate, show or hide and swap (TiledImage).
 */
public interface Drawable {
    void setFrameSequence(int[] sequence);

    void setFrame(int index);

    int getFrameCount();

    void setPosition(int x, int y);

    int getX();

    int getY();

    void setVisible(boolean visible);

    String getImageName();

    /**
     * This swaps the image by its name and sets its tile size at the same time.
     */
    void setTiles(String imageName, int tileWidth, int tileHeight);

    void paint(Graphics g);
}
