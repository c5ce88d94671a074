package unnamed;

/**
 * Moving enemy, base of the four movers. The kind is 0..5 and max y the lowest y it may reach
 * before SpriteManager drops it; the movers move it by its x and y velocities. The MIDP frame is
 * advanced by updateAnimation once every countdown updates.
 */
public abstract class Actor extends Sprite {
    /** Points for a kill, by kind. */
    private static final int[] POINTS = {50, 40, 20, 60, 30, 30};

    private int kind;
    private int maxY;
    private int velocityX;
    private int velocityY;
    private int countdownStart;
    private int countdown;
    /**
     * A new enemy starts active until a somersault scores on it.
     */
    private boolean active = true;

    public Actor(String image, int width, int height) {
        super(image, width, height);
    }

    public abstract void update();

    public final int getKind() {
        return kind;
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    public final int getMaxY() {
        return maxY;
    }

    public final void setMaxY(int y) {
        maxY = y;
    }

    public final int getVelocityX() {
        return velocityX;
    }

    public final void setVelocityX(int value) {
        velocityX = value;
    }

    public final int getVelocityY() {
        return velocityY;
    }

    public final void setVelocityY(int value) {
        velocityY = value;
    }

    public final void resetCountdown(int updates) {
        countdownStart = updates;
        countdown = updates;
    }

    public final void updateAnimation() {
        // The countdown is decremented before the test. With resetCountdown(3), every 3rd call
        // advances the frame. If it was never reset, the count is 0 and every call advances.
        if (--countdown <= 0) {
            countdown = countdownStart;
            nextFrame();
        }
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * Sets the active flag; the screen passes false once a somersault has scored on this enemy.
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final int getPoints() {
        // The kind must lie in 0..5; any other value throws ArrayIndexOutOfBoundsException.
        return POINTS[kind];
    }

    /**
     * Hit circle radius: a quarter of width plus height, so a tall frame gets a larger circle.
     */
    public int getRadius() {
        // For a 16x24 frame, (16 + 24) >> 2 gives 10.
        return (getWidth() + getHeight()) >> 2;
    }
}
