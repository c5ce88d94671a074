package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * One keyed effect on the TweenManager timeline: it runs from time posX to posY on a drawable
 * (resource) or, without one, on a widget; type picks what it changes (see TweenManager.seek).
 */
public final class Effect {
    String key;
    boolean enabled = true;
    int posX;
    int posY;
    /** 1 repeats the effect every span plus duration; 0 plays it once. */
    int repeatCount;
    int duration;
    int type;
    Drawable resource;
    Widget widget;
    /** Frame sequence for type 0. */
    int[] values;
    int[] params;
    /** Graphics the colour (5) and clip (8) effects set. */
    Graphics graphics;
    /** Image key the alpha and resize effects start from each step. */
    String originalKey;

    /**
     * An effect of the type on the resource or, with resource null, on the widget, from time start
     * to end; params as seek reads them for the type (type 0 takes them as its frame sequence).
     */
    public Effect(String key, int type, int start, int end, int repeatCount, int duration,
            Drawable resource, Widget widget, int[] params, String originalKey) {
        this.key = key;
        this.type = type;
        posX = start;
        posY = end;
        this.repeatCount = repeatCount;
        this.duration = duration;
        this.resource = resource;
        this.widget = widget;
        this.params = params;
        // Both fields hold the same array, so a change through one shows through the other.
        values = params;
        this.originalKey = originalKey;
    }

    /**
     * A colour (5) or clip (8) effect that sets its values on the graphics.
     */
    public Effect(String key, int type, int start, int end, int repeatCount, int duration,
            Graphics graphics, int[] params) {
        this(key, type, start, end, repeatCount, duration, null, null, params, null);
        // The graphics is set after this(...), so it is still null while the shared constructor
        // runs.
        this.graphics = graphics;
    }

    /**
     * Called as the timeline passes the end time: an effect that plays once stops there.
     */
    final void update() {
        // Only 0 stops the effect; any other count keeps it enabled and repeating.
        if (repeatCount == 0) {
            enabled = false;
        }
    }

    /**
     * Splits at every separator, e.g. "a b  c" by " " gives "a", "b", "", "c".
     */
    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int end;
        while ((end = text.indexOf(separator, start)) != -1) {
            parts.addElement(text.substring(start, end));
            start = end + separator.length();
        }
        // The rest after the last separator is always added, so "a," gives "a" and "", and ""
        // gives one empty string.
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
