package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.LayerManager;

/**
 * Group of layers drawn together, through a view window and at an offset set by setBounds.
 */
public final class LayerGroup extends LayerManager {
    private int offsetX;
    private int offsetY;

    /**
     * Places the group so that its bottom edge is at y: y equal to height shows it whole from the
     * top of the screen, 0 hides it above.
     */
    public final void setBounds(int x, int y, int width, int height) {
        offsetX = x;
        // Example: height 80 with y 80 gives offset 0; with y 0 it gives -80.
        offsetY = y - height;
    }

    public final void draw(Graphics g, int x, int y) {
        // The offsets add to the position the caller passes.
        paint(g, x + offsetX, y + offsetY);
    }
}
