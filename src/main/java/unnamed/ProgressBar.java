/*
 * A UiComponent that paints one band of a vertical bar split into max equal bands: band index
 * covers rows y + index*height/max up to y + (index+1)*height/max across the full width.
 * Background, band and border are skipped for color -1, and color 0 paints light grey 240, 240,
 * 240.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar
extends UiComponent {
    private int max;
    private int index = 0;
    /**
     * Copies foregroundColor as it stands after super(text); while this stays nonzero the band is
     * drawn as a gradient.
     */
    private int gradientColor = foregroundColor;

    public ProgressBar(String text) {
        super(text);
    }

    public final void paint(Graphics graphics) {
        if (!this.visible) {
            return;
        }
        if (this.backgroundColor == 0) {
            graphics.setColor(240, 240, 240);
            graphics.fillRect(this.x, this.y, this.width, this.height);
        } else if (this.backgroundColor != 0 && this.backgroundColor != -1) {
            graphics.setColor(this.backgroundColor);
            graphics.fillRect(this.x, this.y, this.width, this.height);
        }
        if (this.gradientColor == 0) {
            if (this.foregroundColor == 0) {
                graphics.setColor(240, 240, 240);
                // Example: height 100, max 4, index 1 fills rows 25 to 49; max must be nonzero
                // before a visible paint, or the division throws.
                graphics.fillRect(this.x, this.y + this.index * this.height / this.max, this.width, (this.index + 1) * this.height / this.max - this.index * this.height / this.max);
            } else if (this.foregroundColor != 0 && this.foregroundColor != -1) {
                graphics.setColor(this.foregroundColor);
                graphics.fillRect(this.x, this.y + this.index * this.height / this.max, this.width, (this.index + 1) * this.height / this.max - this.index * this.height / this.max);
            }
        } else {
            // One vertical line per column, left to right, with blend step width - column out of
            // width: 1 at the left edge, width at the right.
            int column = this.width - 1;
            while (column >= 0) {
                graphics.setColor(EnemySpawner.blendColor(this.foregroundColor, this.gradientColor, this.width - column, this.width));
                graphics.drawLine(this.x + this.width - 1 - column, this.y + this.index * this.height / this.max, this.x + this.width - 1 - column, this.y + (this.index + 1) * this.height / this.max);
                --column;
            }
        }
        if (this.borderWidth == 0 || this.borderColor == -1) return;
        graphics.setColor(this.borderColor);
        int inset = 0;
        // borderWidth concentric rounded rectangles, each inset one more pixel; the -1 keeps each
        // outline inside the bounds, as drawRoundRect covers width + 1 pixels.
        while (inset < this.borderWidth) {
            graphics.drawRoundRect(inset + this.x, inset + this.y, this.width - inset * 2 - 1, this.height - inset * 2 - 1, 4, 4);
            ++inset;
        }
    }

    public final int getMax() {
        return this.max;
    }

    public final void setMax(int max) {
        this.max = max;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    // The argument is ignored; the track always gets a fixed light grey.
    public final void setTrackColor(int color) {
        this.gradientColor = 13158600;
    }
}
