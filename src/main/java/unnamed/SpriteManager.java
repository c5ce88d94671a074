package unnamed;

import java.util.Vector;

/**
 * Keeps the moving actors of a level in their layer, updates them every tick and drops those
 * that have gone far off the screen.
 */
public final class SpriteManager {
    /** Pixels behind the screen's left edge an actor may go before it is dropped. */
    private static final int MARGIN = 32;

    private final LayerGroup layer;
    private final Vector sprites = new Vector();
    private TileScroller scroller;

    public SpriteManager(LayerGroup layer) {
        this.layer = layer;
    }

    public final Vector getSprites() {
        return sprites;
    }

    /**
     * The road whose offset is the world x of the screen's left edge.
     */
    public final void setScroller(TileScroller scroller) {
        this.scroller = scroller;
    }

    public final void add(Actor actor) {
        sprites.addElement(actor);
        layer.append(actor);
    }

    public final void remove(Actor actor) {
        sprites.removeElement(actor);
        layer.remove(actor);
    }

    /**
     * Updates every actor, then drops those left behind the screen or gone below their max y.
     */
    public final void update() {
        // Walks backwards, so removing an actor does not skip the next one.
        for (int i = sprites.size() - 1; i >= 0; i--) {
            Actor actor = (Actor) sprites.elementAt(i);
            actor.update();
            // scroller must be set before the first update. With offset 500, an actor is dropped
            // once its right edge is left of 468.
            if (actor.getX() + actor.getWidth() < scroller.getOffset() - MARGIN || actor.getY() > actor.getMaxY()) {
                remove(actor);
            }
        }
    }
}
