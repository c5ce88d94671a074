package unnamed;

import java.util.Timer;

import com.jarbull.efw.manager.BaseScreen;

/**
 * The screen's loop: every update period (a CountdownTask tick) the active screen is updated,
 * and repainted once the paint period has passed since the last repaint. Its timer is not
 * registered with TimerRegistry, so level changes leave it running.
 */
public final class GameController {

    private final BaseScreen screen;
    private final int paintPeriod;
    private final Timer timer = new Timer();
    private long lastPaint;

    public GameController(BaseScreen screen, int updatePeriod, int paintPeriod) {
        this.screen = screen;
        this.paintPeriod = paintPeriod;
        // The first tick runs at once, then ticks come updatePeriod ms apart.
        timer.schedule(new CountdownTask(this), 0L, updatePeriod);
    }

    public void stop() {
        // A cancelled Timer cannot be scheduled again.
        timer.cancel();
    }

    /**
     * An exception in the game is printed and the loop goes on.
     */
    static void timerTick(GameController owner) {
        if (!owner.screen.isActive()) {
            return;
        }
        try {
            owner.screen.updateGame();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        // lastPaint starts at 0, so the first active tick repaints. With update 20 ms and paint 50
        // ms, repaints fall on every third tick.
        if (now - owner.lastPaint >= owner.paintPeriod) {
            owner.lastPaint = now;
            owner.screen.repaint();
        }
    }
}
