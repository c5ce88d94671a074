package unnamed;

import java.util.Timer;

/**
 * Panel that slides its layer vertically between offset maxHeight (shown) and 0 (hidden), driven
 * by a 30 ms timer.
 */
public abstract class SlidingPanel {

    private LayerGroup container;
    private Sprite sprite;
    private Timer timer;
    private int maxHeight;
    private int offset;
    private int velocity;
    private int speed;
    private int startY;
    private boolean moving = false;
    private boolean finished;

    public SlidingPanel(LayerGroup layer, String imageName, int speed) {
        finished = false;
        this.speed = speed;
        container = layer;
        
        maxHeight = (ImageCache.getInstance().get(imageName)).getHeight();
        startY = 0;
        sprite = new Sprite(imageName, (ImageCache.getInstance().get(imageName)).getWidth(), (ImageCache.getInstance().get(imageName)).getHeight());
        container.append(sprite);
        // Starts fully shown, so show() does nothing until a hide has finished.
        offset = maxHeight;
        
        timer = new Timer();
        timer.schedule(new TickTask(this), 0L, 30L);
    }
    
    /**
     * Allowed at any time, including while already moving.
     */
    public final void hide() {
        moving = true;
        velocity = -speed;
    }

    /**
     * Only acts once the panel is hidden, so a show never restarts while shown.
     */
    public final void show() {
        if (finished) {
            moving = true;
            velocity = speed;
        }
    }

    public final boolean isFinished() {
        return finished;
    }

    public final boolean isMoving() {
        return moving;
    }

    /**
     * Removes every child of the container, not just this sprite, then stops the timer so ticks
     * cease.
     */
    public final void dispose() {
        for (int i = container.getSize() - 1; i >= 0; --i) {
            container.remove(container.getLayerAt(i));
        }
        sprite = null;
        timer.cancel();
    }

    abstract void onHidden();
    abstract void onShown();

    abstract void onMoving();
    
    /**
     * Each tick moves by velocity; e.g. speed 10 and height 100 reaches 0 after 10 ticks.
     */
    static void tick(SlidingPanel panel) {
        // Read once, so a dispose during this tick cannot null it half-way; after a dispose there is none.
        Sprite sprite = panel.sprite;

        if (panel.moving && sprite != null) {
            panel.offset += panel.velocity;
            
            if (panel.offset <= 0) {
                panel.offset = 0;
                panel.moving = false;
                panel.finished = true;
                panel.onHidden();
            } else if (panel.offset >= panel.maxHeight) {
                panel.offset = panel.maxHeight;
                panel.moving = false;
                panel.finished = false;
                panel.onShown();
            }
            
            panel.container.setBounds(0, panel.offset, sprite.getWidth(), sprite.getHeight());
        }
    }
}
