package unnamed;

/**
 * Moves by its velocities each update; with y velocity 0 and x velocity 1 the motion is one axis
 * only.
 */
public final class StraightMover extends Actor {

 public StraightMover(String frameName, int width, int height) {
        super(frameName, width, height);
        setMaxY(500);
        resetCountdown(10);
        setVelocityY(0);
        setVelocityX(1);
    }

    public final void update() {
        move(getVelocityX(), getVelocityY());
        updateAnimation();
    }
}
