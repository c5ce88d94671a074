/*
 * Parses a text resource of named rectangles into a Hashtable from key to int[]{x, y, width,
 * height}, all within the constructor. Keys longer than one character pass through unescape, so a
 * key written as \t or as a backslash, u and four hex digits becomes one character, while
 * one-character keys are stored as written. FontRenderer looks glyphs up here by one-character
 * strings and draws them from the image at imagePath.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

public final class RegionTable {
    private String name;
    private String imagePath;
    private String resourcePath;
    private Hashtable regions;

    public RegionTable(String name, String imagePath, String resourcePath) {
        this.regions = new Hashtable();
        this.name = name;
        this.imagePath = imagePath;
        this.resourcePath = resourcePath;
        this.load();
    }

    // Each line reads "key|x|y|width|height|".
    private void load() {
        StringBuffer content = new StringBuffer();
        try {
            // getResourceAsStream resolves the path relative to this class; a missing resource
            // yields null, the read then throws, the catch swallows it, and the table stays empty.
            InputStream inputStream = this.getClass().getResourceAsStream(this.resourcePath);
            byte[] chunk = new byte[50000];
            int count;
            while ((count = inputStream.read(chunk)) != -1) {
                content.append(new String(chunk, 0, count));
            }
            inputStream.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Trimming and appending one newline makes the loop see every line, including the last one
        // without a terminator; blank content leaves that newline alone and no line.
        String remaining = new StringBuffer().append(content.toString().trim()).append("\n").toString();
        while (remaining.length() > 1) {
            int lineEnd = remaining.indexOf('\n');
            // Each line must end with a | after its height, as in "A|0|0|5|8|", which gives key A
            // and {0, 0, 5, 8}; otherwise indexOf returns -1 and substring throws out of the
            // constructor, outside the try.
            String line = remaining.substring(0, lineEnd);
            remaining = remaining.substring(lineEnd + 1);
            // The key runs to the first |, so it cannot contain a literal |.
            String key = line.substring(0, line.indexOf('|'));
            String rest = line.substring(line.indexOf('|') + 1);
            int x = Integer.parseInt(rest.substring(0, rest.indexOf('|')));
            rest = rest.substring(rest.indexOf('|') + 1);
            int y = Integer.parseInt(rest.substring(0, rest.indexOf('|')));
            rest = rest.substring(rest.indexOf('|') + 1);
            int width = Integer.parseInt(rest.substring(0, rest.indexOf('|')));
            rest = rest.substring(rest.indexOf('|') + 1);
            int height = Integer.parseInt(rest.substring(0, rest.indexOf('|')));
            // One-character keys such as a lone backslash stay literal instead of being unescaped.
            if (key.length() > 1) {
                key = RegionTable.unescape(key);
            }
            // A repeated key replaces the earlier rectangle.
            this.regions.put(key, new int[]{x, y, width, height});
        }
    }

    public final Hashtable getRegions() {
        return this.regions;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Handles a backslash and u with exactly four hex digits in either case, plus \t, \r, \n and
     * \f; any other escaped character is kept without its backslash, so two backslashes give one.
     * A non-hex digit turns the whole result into "?", which stores that line's rectangle under
     * the fallback key.
     */
    private static String unescape(String text) {
        int length = text.length();
        StringBuffer buffer = new StringBuffer(length);
        int pos = 0;
        while (pos < length) {
            char c;
            if ((c = text.charAt(pos++)) == '\\') {
                // A trailing backslash or fewer than four digits after u runs past the end and
                // throws StringIndexOutOfBoundsException.
                if ((c = text.charAt(pos++)) == 'u') {
                    int value = 0;
                    int digit = 0;
                    while (digit < 4) {
                        // Each digit shifts the sum left four bits first: digits 0, 0, 4, 1 give
                        // 0, 0, 4, then 65.
                        value <<= 4;
                        switch (c = text.charAt(pos++)) {
                            case '0': 
                            case '1': 
                            case '2': 
                            case '3': 
                            case '4': 
                            case '5': 
                            case '6': 
                            case '7': 
                            case '8': 
                            case '9': {
                                value += c - '0';
                                break;
                            }
                            case 'a': 
                            case 'b': 
                            case 'c': 
                            case 'd': 
                            case 'e': 
                            case 'f': {
                                value += c - 'a' + 10;
                                break;
                            }
                            case 'A': 
                            case 'B': 
                            case 'C': 
                            case 'D': 
                            case 'E': 
                            case 'F': {
                                value += c - 'A' + 10;
                                break;
                            }
                            default: {
                                return "?";
                            }
                        }
                        ++digit;
                    }
                    buffer.append((char)value);
                    continue;
                }
                if (c == 't') {
                    c = '\t';
                } else if (c == 'r') {
                    c = '\r';
                } else if (c == 'n') {
                    c = '\n';
                } else if (c == 'f') {
                    c = '\f';
                }
            }
            buffer.append(c);
        }
        return buffer.toString();
    }
}
