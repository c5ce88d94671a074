package unnamed;

import java.util.Vector;

/**
 * Singleton that keeps the levels in insertion order, tracks the current one and sums scores
 * across them. showLevel tears down the cached images, audio, timers and events. It then installs
 * a LevelLoadTask as the image listener before the level's assets start preloading. resetLevels
 * zeroes every level and then saves each one.
 */
public final class LevelManager {

    private static final LevelManager instance = new LevelManager();
    
    private Vector levels = new Vector();
    private int currentIndex;

    public static LevelManager getInstance() {
        return instance;
    }

    private LevelManager() {
    }
    
    public final int getTotalScore() {
        int total = 0;
        
        for (int i = 0; i < levels.size(); i++) {
            total += ((LevelData)levels.elementAt(i)).getScore();
        }
        return total;
    }

    public final int getTotalBestScore() {
        int total = 0;
        
        for (int i = 0; i < levels.size(); i++) {
            // Each call re-reads the stored best scores, which also refreshes bestScore in every
            // LevelData.
            total += ((LevelData)levels.elementAt(i)).loadBestScore();
        }
        return total;
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }
    
    /**
     * Shows the next level; on the last level it stays there.
     */
    public final int advance() {
        // showLevel updates currentIndex, so the return value is the one-based number of the level
        // now current. From index 0 of 3 it returns 2; at index 2 nothing loads and it returns 3.
        if (currentIndex < levels.size() - 1) {
            showLevel(currentIndex + 1, false);
        }
        return currentIndex + 1;
    }
    
    public final LevelData getLevel(int index) {
        // The index must be within the list, otherwise Vector.elementAt throws
        // ArrayIndexOutOfBoundsException.
        return (LevelData)levels.elementAt(index);
    }

    public final void showLevel(int index, boolean flag) {
        if (!levels.isEmpty()) {
            ImageCache.getInstance().clear();
            AudioManager.getInstance().stopAll();
            TimerRegistry.getInstance().cancelAll();
            EventQueue.getInstance().cancelAll();
        }
        
        currentIndex = index;
        // The old listener is read before it is replaced and is handed to the task, since
        // setListener would otherwise discard it.
        ImageListener listener = ImageCache.getInstance().getListener();
        LevelLoadTask loadTask = new LevelLoadTask(this, flag, index, listener);
        ImageCache.getInstance().setListener(loadTask);
        ((LevelData)levels.elementAt(currentIndex)).preloadAssets();
    }

    public final void addLevel(LevelData level) {
        levels.addElement(level);
    }

    public final void resetLevels() {
        for (int i = 0; i < levels.size(); i++) {
            LevelData level;
            (level = (LevelData)levels.elementAt(i)).setScore(0);
            // The first loop clears values in memory. The second loop below persists them, with 50
            // ms pauses after each loop; an interruption during a pause is only printed.
            level.resetBestScore(0);
            level.resetLevelStatus(0);
        }
        
        try {
            Thread.sleep(50L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        for (int i = 0; i < levels.size(); i++) {
            LevelData level;
            (level = (LevelData)levels.elementAt(i)).saveProgress();
        }
        
        try {
            Thread.sleep(50L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
