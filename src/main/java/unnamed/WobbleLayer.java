/*
 * A NumberPopupManager whose update sways its items, which must be AnimatedSprites, sideways while
 * moving each by -4 on y.
 */
package unnamed;

public final class WobbleLayer extends NumberPopupManager {
    private int phase = 0;
    private int direction = 1;

    public WobbleLayer(LayerGroup layer) {
        super(layer);
    }

    public final void update() {
        // phase swings between -7 and 7, reversing once its magnitude exceeds 6; items shift by
        // phase / 2.
        if (Math.abs(this.phase) > 6) {
            this.direction = -this.direction;
        }
        this.phase += this.direction;
        int index = this.items.size() - 1;
        while (index >= 0) {
            ((AnimatedSprite)this.items.elementAt(index)).move(this.phase >> 1, -4);
            --index;
        }
    }
}
