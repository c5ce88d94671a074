package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A sliding panel in a layer group of its own (or the one handed in). It starts shown: resting
 * shown it is disabled, and once confirm has slid it away it is enabled.
 */
public abstract class MenuItem extends SlidingPanel {
    private final LayerGroup layer;
    private boolean hiding;

    public MenuItem(String image, int speed) {
        this(new LayerGroup(), image, speed);
    }

    /**
     * Lets a subclass share a layer group instead of owning one.
     */
    MenuItem(LayerGroup layer, String image, int speed) {
        super(layer, image, speed);
        this.layer = layer;
    }

    public final void confirm() {
        hiding = true;
        hide();
    }

    public final boolean isHiding() {
        return hiding;
    }

    public final void draw(Graphics g) {
        layer.draw(g, 0, 0);
    }

    public final void reset() {
        dispose();
    }

    abstract void enable();

    abstract void disable();

    final void onMoving() {
        // Disables only while resting shown: not moving, not finished and not yet confirmed.
        if (!isMoving() && !isFinished() && !hiding) {
            disable();
        }
    }

    final void onHidden() {
        enable();
    }

    final void onShown() {
    }
}
