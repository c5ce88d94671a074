package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Named panel with colours, an optional clip, background and overlay drawables and a selection
 * listener.
 */
public abstract class Widget extends Renderable {

    /** Told when a widget becomes selected or stops being selected. */
    public interface Listener {
        void onSelected();

        void onDeselected();
    }

    protected String name;
    /**
     * -1 means no background colour.
     */
    protected int backgroundColor = -1;
    protected int textColor;
    protected int borderColor;
    protected int borderWidth;
    protected Drawable background;
    protected Drawable overlay;
    protected boolean customClip;
    protected int clipX;
    protected int clipY;
    protected int clipWidth;
    protected int clipHeight;
    protected boolean enabled = true;
    protected Listener listener;
    /**
     * Holds only one saved clip, so beginPaint calls do not nest: a second call overwrites the
     * first.
     */
    private int savedClipX;
    private int savedClipY;
    private int savedClipWidth;
    private int savedClipHeight;

    protected Widget(String name) {
        super(0, 0);
        this.name = name;
    }

    /**
     * Keeps the clip the widget is painted into, so endPaint can put it back after the widget
     * has set its own.
     */
    protected final void beginPaint(Graphics g) {
        savedClipX = g.getClipX();
        savedClipY = g.getClipY();
        savedClipWidth = g.getClipWidth();
        savedClipHeight = g.getClipHeight();
    }

    /**
     * Restores the clip saved by the last beginPaint. If beginPaint never ran, all four values are
     * still 0, so this sets an empty clip at 0,0.
     */
    protected final void endPaint(Graphics g) {
        g.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
    }
}
