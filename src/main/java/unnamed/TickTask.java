/*
 * A TimerTask that on each run advances its SlidingPanel through the static tick, then calls the
 * panel's onMoving.
 */
package unnamed;

import java.util.TimerTask;

final class TickTask extends TimerTask {
    private final SlidingPanel owner;

    TickTask(SlidingPanel owner) {
        this.owner = owner;
    }

    public final void run() {
        SlidingPanel.tick(this.owner);
        this.owner.onMoving();
    }
}
