/*
 * Adds up integer points under string keys and sums them all on request.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Points won in a level, summed per kind (e.g. "ENEMY", "BONUS", "LIFE").
 */
public final class LevelStats {
    private Hashtable points = new Hashtable();

    public void reset() {
        points.clear();
    }

    public void add(String key, int value) {
        // A missing key counts as 0, so add("BONUS", 50) called twice stores 100.
        points.put(key, new Integer(get(key) + value));
    }

    public int get(String key) {
        Integer value = (Integer) points.get(key);
        return value == null ? 0 : value.intValue();
    }

    /**
     * Sums every kind together; the total is 0 after reset.
     */
    public int getTotal() {
        int total = 0;
        Enumeration values = points.elements();
        while (values.hasMoreElements()) {
            total += ((Integer) values.nextElement()).intValue();
        }
        return total;
    }
}
