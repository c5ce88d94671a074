package unnamed;

import com.jarbull.efw.manager.BaseScreen;
import com.jarbull.efw.manager.EMidlet;

/**
 * The image listener while a level's images load. When they are all in, it gives the cache its
 * previous listener back, lets the screen build the level and makes the screen active again.
 */
final class LevelLoadTask implements ImageListener {

    private final int index;
    private final ImageListener previous;

    /**
     * The manager and the flag are not needed to finish the load.
     */
    LevelLoadTask(LevelManager manager, boolean flag, int index, ImageListener previous) {
        this.index = index;
        this.previous = previous;
    }

    public final void onComplete() {
        // Put back before changeLevel, so any load the new level starts reports to the previous
        // listener.
        ImageCache.getInstance().setListener(previous);
        BaseScreen screen = EMidlet.getInstance().getUserCanvas();
        screen.changeLevel(index);
        // a key still down from the previous level (the list's FIRE) must not act on the new one
        while (screen.getKeyStates() != 0) {
            try {
                // Polled every 20 ms for as long as any key is held.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the screen is left inactive.
                return;
            }
        }
        screen.setActive(true);
    }
}
