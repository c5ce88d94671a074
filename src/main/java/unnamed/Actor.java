package unnamed;

/**
 * Moving enemy, base of the four movers. The pivot x holds the enemy kind (0..5) and the pivot y
 * the lowest y it may reach before SpriteManager drops it. The frame index and frame count are
 * plain values the movers use as their x and y velocities; the MIDP frame is advanced by
 * updateAnimation once every countdown updates.
 */
public abstract class Actor extends Sprite {
    /** Points for a kill, by kind. */
    private static final int[] POINTS = {50, 40, 20, 60, 30, 30};

    private int pivotX;
    private int pivotY;
    private int frameIndex;
    private int frameCount;
    private int countdownStart;
    private int countdown;
    private boolean active = true;

    public Actor(String image, int width, int height) {
        super(image, width, height);
    }

    public abstract void update();

    public final int getPivotX() {
        return pivotX;
    }

    public final void setPivotX(int kind) {
        pivotX = kind;
    }

    public final int getPivotY() {
        return pivotY;
    }

    public final void setPivotY(int y) {
        pivotY = y;
    }

    public final int getFrameIndex() {
        return frameIndex;
    }

    public final void setFrameIndex(int value) {
        frameIndex = value;
    }

    public final int getFrameCount() {
        return frameCount;
    }

    public final void setFrameCount(int value) {
        frameCount = value;
    }

    public final void resetCountdown(int updates) {
        countdownStart = updates;
        countdown = updates;
    }

    public final void updateAnimation() {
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
    public final void deactivate(boolean active) {
        this.active = active;
    }

    public final int getPoints() {
        return POINTS[pivotX];
    }

    /**
     * Hit circle radius: a quarter of width plus height, so a tall frame gets a larger circle.
     */
    public int getRadius() {
        return (getWidth() + getHeight()) >> 2;
    }
}
