/*
 * Draws a filled rectangle whose width tracks value against max. The setters only store fields,
 * and draw works out the fill again on each call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A flat bar filled from the left: width * value / max, kept between 0 and width. Drawn once
 * shown.
 */
public final class FillBar {
    private int x;
    private int y;
    private int height;
    private double width;
    private int max;
    private double value;
    /**
     * Starts at 0, which is black, until setColor is called.
     */
    private int color;
    private boolean visible;

    public FillBar(int x, int y, int height, double width, int max) {
        this.x = x;
        this.y = y;
        this.height = height;
        this.width = width;
        this.max = max;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void show() {
        visible = true;
    }

    public void draw(Graphics g) {
        if (!visible) {
            return;
        }
        // For example, width 60, value 50 and max 200 give 15. Value 300 gives 90, which is
        // clamped to 60.
        double filled = width * value / max;
        if (filled > width) {
            filled = width;
        } else if (filled < 0) {
            filled = 0;
        }
        g.setColor(color);
        // The cast truncates, so a fill of 14.9 draws 14 px.
        g.fillRect(x, y, (int) filled, height);
    }
}
