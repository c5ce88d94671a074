package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A text, or an image frame in its place, drawn in the current font at the label's position.
 */
public class Label extends UiComponent {
    protected String text;
    protected Drawable icon;
    protected Drawable overlay;
    protected boolean showBounds;
    protected SlidingPanel panel;
    protected TiledImage frame;

    /**
     * The text starts empty; setText gives it one.
     */
    public Label(String name) {
        super(name);
    }

    /**
     * Only the position changes; the size stays.
     */
    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * SpeechBubble draws its bubble only with the bounds shown.
     */
    public void setShowBounds(boolean showBounds) {
        this.showBounds = showBounds;
    }

    public void paint(Graphics g) {
        paintBackground(g);
        paintContent(g);
    }

    protected final void paintBackground(Graphics g) {
        // -1 means no background. Any other color fills the label's bounds first, under the
        // content.
        if (backgroundColor != -1) {
            g.setColor(backgroundColor);
            g.fillRect(x, y, width, height);
        }
    }

    /**
     * The frame, when set, stands in for the text.
     */
    protected final void paintContent(Graphics g) {
        if (frame != null) {
            // The frame paints at its own origin. The translation moves it to the label and is
            // undone afterwards.
            g.translate(x, y);
            frame.paint(g);
            g.translate(-x, -y);
        } else if (text != null) {
            g.setColor(foregroundColor);
            // Drawn in whichever font FontManager holds as current at this moment.
            FontManager.getInstance().drawString(g, text, x, y);
        }
    }

    /**
     * A plain label has nothing to step through; CyclingLabel moves to its next entry.
     */
    public void advance(boolean moveSelection) {
    }
}
