/*
 * Loads the text table on the first get and keeps it afterwards. read turns a resource into a
 * UTF-8 string; load splits it into lines and keeps each line with an '=' after its first
 * character as a key and value.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Texts by key from /res/texts.txt, one key=value a line (UTF-8).
 */
public final class Texts {

    private static Hashtable texts;

    private Texts() {
    }

    /**
     * Returns the key itself when it has no text.
     */
    public static synchronized String get(String key) {
        if (texts == null) {
            texts = load("/res/texts.txt");
        }
        String text = (String) texts.get(key);
        // A missing key falls back to the key itself, so callers still have something to show.
        return text == null ? key : text;
    }

    /**
     * A UTF-8 text resource; "" when it cannot be read.
     */
    public static String read(String path) {
        try {
            InputStream in = Texts.class.getResourceAsStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // A missing resource, read through a null stream, lands here too, so get then sees an
            // empty table.
            return "";
        }
    }

    private static Hashtable load(String path) {
        Hashtable table = new Hashtable();
        String[] lines = Effect.split(read(path), "\n");
        for (int i = 0; i < lines.length; i++) {
            // trim drops surrounding spaces and the carriage return of CRLF lines. The value keeps
            // any later '=': a=b=c gives key a and value b=c.
            String line = lines[i].trim();
            int eq = line.indexOf('=');
            // Skips lines with no '=' and lines starting with one, which would have an empty key.
            if (eq > 0) {
                table.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        return table;
    }
}
