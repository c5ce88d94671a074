package unnamed;

/**
 * Moves by the frame index and count values each update; with count 0 and index 1 the motion is
 * one axis only.
 */
public final class StraightMover extends Actor {

 public StraightMover(String frameName, int width, int height) {
        super(frameName, width, height);
        setPivotY(500);
        resetCountdown(10);
        setFrameCount(0);
        setFrameIndex(1);
    }

    public final void update() {
        move(getFrameIndex(), getFrameCount());
        updateAnimation();
    }
}
