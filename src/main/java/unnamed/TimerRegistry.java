/*
 * Single shared list of timers. register adds one; cancelAll cancels each and empties the list.
 * Both lock the instance.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

/**
 * The timers of the current level, all cancelled when the level changes.
 */
public final class TimerRegistry {

    private static final TimerRegistry instance = new TimerRegistry();

    private final Vector timers = new Vector();

    private TimerRegistry() {
    }

    public static TimerRegistry getInstance() {
        return instance;
    }

    public synchronized void register(Timer timer) {
        timers.addElement(timer);
    }

    public synchronized void cancelAll() {
        for (int i = 0; i < timers.size(); i++) {
            ((Timer) timers.elementAt(i)).cancel();
        }
        // Emptied so timers already cancelled are not cancelled again at the next change.
        timers.removeAllElements();
    }
}
