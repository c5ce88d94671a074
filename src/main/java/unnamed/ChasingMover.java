package unnamed;

/**
 * Moves until within 6 pixels above the ground line, GameState.groundY, then only animates.
 */
public final class ChasingMover extends Actor {

    public ChasingMover(String frameName, int width, int height) {
        super(frameName, width, height);
        setPivotY(500);
        resetCountdown(10);
        setFrameCount(5);
        setFrameIndex(-1);
    }

    public final void update() {
        if (getY() < GameState.groundY - 6) {
            move(getFrameIndex(), getFrameCount());
        }
        updateAnimation();
    }
}
