package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * The bitmap fonts by name, each a RegionTable over a glyph image, and the current one that text
 * is drawn and measured with (through FontRenderer).
 */
public final class FontManager {
    /** setFont(int) picks from this list; "lao" is the default. */
    private static final String[] NAMES = {"lao", "endMenu", "startMenu"};
    /**
     * Each font needs both name.png and name.txt in this folder.
     */
    private static final String PATH = "/res/framework/fonts/";
    /** Made after the list above, which its constructor reads. */
    private static final FontManager INSTANCE = new FontManager();

    private Hashtable fonts = new Hashtable();
    private RegionTable current;
    private RegionTable saved;

    public static FontManager getInstance() {
        return INSTANCE;
    }

    private FontManager() {
        for (int i = 0; i < NAMES.length; i++) {
            fonts.put(NAMES[i], new RegionTable(NAMES[i], PATH + NAMES[i] + ".png", PATH + NAMES[i] + ".txt"));
        }
        current = getFont(NAMES[0]);
    }

    public RegionTable getFont(String name) {
        // Null for a name not in NAMES.
        return (RegionTable) fonts.get(name);
    }

    public void setFont(RegionTable font) {
        current = font;
    }

    public void setFont(int index) {
        // The index must be 0 to 2; any other throws ArrayIndexOutOfBoundsException.
        current = getFont(NAMES[index]);
    }

    public void drawString(Graphics g, String text, int x, int y) {
        FontRenderer.getInstance().drawText(g, text, x, y, 0, current);
    }

    public int getTextWidth(String text) {
        return FontRenderer.getInstance().measureWidth(text, current);
    }

    public int getTextHeight(String text) {
        return FontRenderer.getInstance().measureHeight(text, current);
    }

    /**
     * Glyphs are drawn unturned (Sprite.TRANS_NONE); nothing sets another transform.
     */
    public int getTransform() {
        return 0;
    }

    /**
     * Keeps the current font so that endPaint can restore it after a caller has switched fonts.
     */
    public void beginPaint() {
        // Pairs do not nest: a second beginPaint before endPaint overwrites the kept font.
        saved = current;
    }

    public void endPaint() {
        // Before any beginPaint the kept font is null, so endPaint then sets current to null.
        current = saved;
    }
}
