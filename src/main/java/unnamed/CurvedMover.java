/*
 * Moves diagonally by x -1 and y 5 on each update until y reaches switchDistance minus 3. From
 * then on it moves only horizontally and plays the second frame sequence, which it switches to
 * just once.
 */
package unnamed;

public final class CurvedMover extends Actor {

    private int[] firstFrames = {0, 0, 0, 1, 1, 1, 2, 2, 2};
    private int[] secondFrames = {4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7};


    int switchDistance;
    private boolean frameSwitched;

    public CurvedMover(String frameName, int width, int height) {
        super(frameName, width, height);
        setMaxY(500);
        resetCountdown(10);
        setVelocityY(5);
        setVelocityX(-1);
        frameSwitched = true;
        setFrameSequence(firstFrames);
        switchDistance = 150;
    }
    
    public final void update() {
        if (getY() < switchDistance - 3) {
            move(getVelocityX(), getVelocityY());
        } else {
            // frameSwitched starts true and is cleared on the first update past the threshold, so
            // the sequence is replaced only that one time.
            if (frameSwitched) {
                frameSwitched = false;
                setFrameSequence(secondFrames);
            }
            move(getVelocityX(), 0);
        }
        updateAnimation();
    }
}
