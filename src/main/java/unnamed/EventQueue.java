package unnamed;

import java.util.Vector;

import com.jarbull.efw.manager.ActionRequest;
import com.jarbull.efw.manager.EMidlet;

/**
 * ActionRequests wait here and are handed to the MIDlet one at a time, in order, on a worker
 * thread that runs while any are pending.
 */
public final class EventQueue implements Runnable {

    /**
     * Made when the class loads; every caller shares this one queue.
     */
    private static final EventQueue instance = new EventQueue();

    private final Vector pending = new Vector();
    private Thread worker;

    private EventQueue() {
    }

    public static EventQueue getInstance() {
        return instance;
    }

    public synchronized void post(ActionRequest request) {
        pending.addElement(request);
        // The worker is cleared only in next(), under this same lock, so a post is either taken by
        // the running worker or starts a new one.
        if (worker == null) {
            worker = new Thread(this);
            worker.start();
        }
    }

    /**
     * Drops the requests not yet handed on.
     */
    public synchronized void cancelAll() {
        pending.removeAllElements();
    }

    public void run() {
        ActionRequest request;
        while ((request = next()) != null) {
            // Handled outside the lock, so post and cancelAll do not wait for a handler.
            EMidlet.getInstance().handleAction(request);
        }
    }

    private synchronized ActionRequest next() {
        if (pending.isEmpty()) {
            worker = null;
            return null;
        }
        ActionRequest request = (ActionRequest) pending.elementAt(0);
        pending.removeElementAt(0);
        return request;
    }
}
