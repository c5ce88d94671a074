package unnamed;

/**
 * An object of the level (obstacle, enemy, bonus, weapon, finish...) placed by EnemySpawner, in
 * world coordinates. Its type is the spawn data's type.
 */
public final class LevelObject extends Sprite {
    /** Updates between two animation frames. */
    private static final int FRAME_TICKS = 5;

    private final int type;
    private boolean active = true;
    private int ticks;

    public LevelObject(String image, int width, int height, int type) {
        super(image, width, height);
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final int getHitX() {
        // Centre, rounded down: x 100 with width 21 gives 110.
        return getX() + (getWidth() >> 1);
    }

    public final int getHitY() {
        return getY() + (getHeight() >> 1);
    }

    /**
     * Half the larger side, so a tall finish post is hit at any height along it.
     */
    public final int getHitRadius() {
        // Example: a 12x40 object gives 20.
        return Math.max(getWidth(), getHeight()) >> 1;
    }

    /**
     * An enemy object stays active until a somersault has scored on it.
     */
    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void update() {
        // The frame advances on every fifth update: 20 updates give 4 frames.
        if (++ticks >= FRAME_TICKS) {
            ticks = 0;
            nextFrame();
        }
    }
}
