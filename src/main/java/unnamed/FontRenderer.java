/*
 * Draws and measures strings from per-character regions in a RegionTable, each an int[]{x, y,
 * width, height} in the table's image, using "?" for characters the table lacks. Layout follows
 * FontManager's transform, a Sprite transform constant also passed to drawRegion: 0 lays glyphs
 * left to right, 5 (rotate 90) top to bottom, and 3 and 6 (rotate 180 and 270) place them back
 * from the far end of the whole text's width or height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FontRenderer {
    private static final FontRenderer INSTANCE = new FontRenderer();

    public static FontRenderer getInstance() {
        return INSTANCE;
    }

    final void drawText(Graphics graphics, String text, int x, int y, int alignment, RegionTable table) {
        String[] parts = FontRenderer.splitChars(text);
        int accumulated = 0;
        int index = 0;
        while (index < parts.length) {
            int[] bounds;
            // The table needs a "?" entry whenever the text holds unmapped characters, since
            // bounds is read right below.
            if ((bounds = (int[])table.getRegions().get(parts[index])) == null) {
                bounds = (int[])table.getRegions().get("?");
            }
            int anchorX = x;
            int anchorY = y;
            switch (FontManager.getInstance().getTransform()) {
                case 5: {
                    anchorY += accumulated;
                    accumulated += bounds[2];
                    break;
                }
                case 6: {
                    accumulated += bounds[2];
                    anchorY = y + (FontManager.getInstance().getTextHeight(text) - accumulated);
                    break;
                }
                case 0: {
                    anchorX += accumulated;
                    accumulated += bounds[2];
                    break;
                }
                // Example with glyph widths 5 and 7, x 10 and text width 12: transform 3 puts the
                // first glyph at 17 and the second at 10, where transform 0 gives 10 and 15.
                case 3: {
                    accumulated += bounds[2];
                    anchorX = x + (FontManager.getInstance().getTextWidth(text) - accumulated);
                }
            }
            // Loads the font image into ImageCache on first use so the drawRegion call below finds
            // it.
            if (ImageCache.getInstance().get(table.getImagePath()) == null) {
                ImageCache.getInstance().load(table.getImagePath());
            }
            graphics.drawRegion(ImageCache.getInstance().get(table.getImagePath()), bounds[0], bounds[1], bounds[2], bounds[3], FontManager.getInstance().getTransform(), anchorX, anchorY, 0);
            ++index;
        }
    }

    private static String[] splitChars(String text) {
        String[] result = new String[text.length()];
        int index = 0;
        while (index < text.length()) {
            result[index] = text.substring(index, index + 1);
            ++index;
        }
        return result;
    }

    /**
     * Under 5 and 6 the glyphs are turned, so the on-screen width is the largest region height and
     * the height is the sum of region widths; under 0 and 3 it is the reverse, and other
     * transforms give 0.
     */
    private int measure(String text, RegionTable table, boolean horizontal) {
        String[] parts = FontRenderer.splitChars(text);
        int total = 0;
        int index = 0;
        while (index < parts.length) {
            int[] bounds;
            if ((bounds = (int[])table.getRegions().get(parts[index])) == null) {
                bounds = (int[])table.getRegions().get("?");
            }
            switch (FontManager.getInstance().getTransform()) {
                case 5: 
                case 6: {
                    if (horizontal) {
                        if (bounds[3] > total) {
                            total = bounds[3];
                        }
                    } else {
                        total += bounds[2];
                    }
                    break;
                }
                case 0: 
                case 3: {
                    if (horizontal) {
                        total += bounds[2];
                        break;
                    }
                    if (bounds[3] > total) {
                        total = bounds[3];
                    }
                }
            }
            ++index;
        }
        return total;
    }

    final int measureWidth(String text, RegionTable table) {
        return this.measure(text, table, true);
    }

    final int measureHeight(String text, RegionTable table) {
        return this.measure(text, table, false);
    }
}
