package unnamed;

/**
 * A shot fired by a ProjectileEmitter. Positions are screen coordinates.
 */
public final class Projectile extends Sprite {
    private final int maxStrength;
    private boolean finished;
    /** Pixels flown so far, counted by the emitter against its range. */
    int distance;

    public Projectile(String image, int width, int height, int strength) {
        super(image, width, height);
        maxStrength = strength;
    }

    /**
     * A finished projectile is taken off the screen by its emitter on the next tick.
     */
    public final void finish(boolean finished) {
        // Passing false keeps it live, but the emitter sets it again once distance reaches the
        // range.
        this.finished = finished;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final int getMaxStrength() {
        return maxStrength;
    }
}
