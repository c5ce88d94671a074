package unnamed;

/**
 * Moves until within 6 pixels above the ground line, GameState.groundY, then only animates.
 */
public final class ChasingMover extends Actor {

    public ChasingMover(String frameName, int width, int height) {
        super(frameName, width, height);
        setMaxY(500);
        resetCountdown(10);
        setVelocityY(5);
        setVelocityX(-1);
    }

    public final void update() {
        if (getY() < GameState.groundY - 6) {
            move(getVelocityX(), getVelocityY());
        }
        updateAnimation();
    }
}
