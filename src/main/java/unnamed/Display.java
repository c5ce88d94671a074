package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Size of the game canvas, measured once from a plain Canvas (176 x 176 on MicroEmulator's
 * default device).
 */
public final class Display {

    private static Display instance;

    private final int width;
    private final int height;

    private Display() {
        Canvas canvas = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        // The size is read once and kept, so later changes in screen size are not seen.
        width = canvas.getWidth();
        height = canvas.getHeight();
    }

    /**
     * The method is synchronized, so two first calls still build a single instance.
     */
    public static synchronized Display getInstance() {
        if (instance == null) {
            instance = new Display();
        }
        return instance;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
