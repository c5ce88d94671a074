/*
 * Base for anything that paints itself: it stores a position, a size and a visibility flag, and
 * each subclass supplies paint. The setters only store values and do no drawing of their own.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Something with a position, a size and a visibility that paints itself.
 */
public abstract class Renderable {
    protected int posX;
    protected int posY;
    protected int width;
    protected int height;
    protected boolean visible = true;

    /**
     * The position starts at 0, 0 and visible starts true; only the size is given here.
     */
    protected Renderable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final int getX() {
        return posX;
    }

    public final int getY() {
        return posY;
    }

    public final void setPosition(int x, int y) {
        posX = x;
        posY = y;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public abstract void paint(Graphics g);
}
