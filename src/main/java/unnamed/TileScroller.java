package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;

/**
 * Scrolls rows of TileMapLayers sideways. Mode 0 is a looping background strip (setTiles); mode 1
 * is the level's road (setLevel), which also keeps GameState's ground values under the hero.
 */
public final class TileScroller {
    /** Surface y over a gap: far below the screen, so the hero falls. */
    private static final int GAP_GROUND = 432;
    /** Hero frame height: the hero's top stands this far above the surface. */
    private static final int HERO_HEIGHT = 32;

    private LayerManager layer;
    private Image image;
    private int tileSize;
    private int mode;
    private double position;
    private int offset;
    /** Road length, or the width of one loop of a strip. */
    private int length;
    private int columns;
    private int rows;
    /** Segment i of the road spans world x starts[i] up to starts[i + 1]. */
    private int[] starts;
    /** Surface y of each road segment, GAP_GROUND for a gap. */
    private int[] grounds;

    public TileScroller(LayerManager layer, String tileImage, int tileSize, int mode) {
        this.layer = layer;
        this.tileSize = tileSize;
        this.mode = mode;
        if (ImageCache.getInstance().get(tileImage) == null) {
            ImageCache.getInstance().load(tileImage);
        }
        image = ImageCache.getInstance().get(tileImage);
    }

    /**
     * Background strip: the map's blocks side by side from x 0 with their tops at y, repeated
     * until one loop plus a screen width is covered.
     */
    public void setTiles(int[][][] map, int y) {
        int i;
        length = 0;
        for (i = 0; i < map.length; i++) {
            // A block's width is taken from its first row.
            length += map[i][0].length * tileSize;
        }
        int x = 0;
        int end = length + Display.getInstance().getWidth();
        // Blocks repeat until one loop plus a screen is covered, so wrapping at length never shows
        // an edge. Blocks of 20 and 30 columns at 8 px give length 400; on a 240 px screen, four
        // blocks cover 0..800. An empty map throws here.
        for (i = 0; x < end; i = (i + 1) % map.length) {
            TileMapLayer block = new TileMapLayer(image, map[i], tileSize, x, layer);
            block.setPosition(x, y);
            layer.append(block);
            x = block.getRight();
        }
    }

    /**
     * Road, one segment per entry: layout[i] is a block of map, or a gap when negative; tiles[i]
     * is the segment's width in tile columns (the block's columns repeat to fill it); heights[i]
     * raises the segment by that many px, its top at baseY - adjust - heights[i]; its surface (the
     * ground a thing stands on) is the top of the block's first row that has no empty cell.
     */
    public void setLevel(int[] layout, int[] heights, int[] tiles, int[][][] map, int baseY, int adjust) {
        starts = new int[layout.length + 1];
        grounds = new int[layout.length];
        int bottom = 0;
        for (int i = 0; i < layout.length; i++) {
            // starts is cumulative: tiles 32 and 28 at 10 px give 0, 320, 600.
            starts[i + 1] = starts[i] + tiles[i] * tileSize;
            grounds[i] = GAP_GROUND;
            if (layout[i] >= 0) {
                int[][] block = map[layout[i]];
                int[][] cells = new int[block.length][tiles[i]];
                int surface = 0;
                // Rows go bottom up, so surface ends as the topmost row with no 0 cell. With no
                // full row it stays 0, the block's top.
                for (int r = block.length - 1; r >= 0; r--) {
                    boolean full = true;
                    for (int c = 0; c < tiles[i]; c++) {
                        // Short rows repeat: a 12-column row filling 30 columns runs 0..11, 0..11,
                        // 0..5.
                        cells[r][c] = block[r][c % block[r].length];
                        if (cells[r][c] == 0) {
                            full = false;
                        }
                    }
                    if (full) {
                        surface = r;
                    }
                }
                int top = baseY - adjust - heights[i];
                // baseY 200, adjust 0 and height 20 give top 180; surface row 2 at 10 px then puts
                // the ground at 200.
                grounds[i] = top + surface * tileSize;
                TileMapLayer segment = new TileMapLayer(image, cells, tileSize, starts[i], layer);
                segment.setPosition(starts[i], top);
                layer.append(segment);
                if (top + segment.getHeight() > bottom) {
                    bottom = top + segment.getHeight();
                }
            }
        }
        length = starts[layout.length];
        columns = length / tileSize;
        // Rounds up: a lowest bottom at 205 with 10 px tiles gives 21 rows.
        rows = (bottom + tileSize - 1) / tileSize;
    }

    /** Road width in tiles. */
    public int getColumns() {
        return columns;
    }

    /** Road height in tiles, from world y 0 down to the lowest block's bottom edge. */
    public int getRows() {
        return rows;
    }

    /** Road length in px. */
    public int getLength() {
        return length;
    }

    /** World x of the screen's left edge (the view window x). */
    public int getOffset() {
        return offset;
    }

    /**
     * Moves the view dx px right. A strip wraps round its loop; the road stops a screen width
     * before its end and updates the ground under the hero.
     */
    public void scroll(double dx) {
        position += dx;
        if (mode == 0) {
            // Wraps once per call, so dx must stay below length. A negative dx is never wrapped.
            if (position >= length) {
                position -= length;
            }
            // position keeps the fraction: steps of 0.4 give offsets 0, 0, 1.
            offset = (int) position;
            return;
        }
        // Only the far end is clamped. A road shorter than the screen clamps to a negative
        // position.
        if (position > length - Display.getInstance().getWidth()) {
            position = length - Display.getInstance().getWidth();
        }
        offset = (int) position;
        updateGround();
    }

    public void reset() {
        position = 0;
        offset = 0;
        // A strip has no grounds, so only the road updates them.
        if (mode == 1) {
            updateGround();
        }
    }

    /** Steps the road back px (not below its start) after a fall. */
    public void restart(int back) {
        // Starts from the whole-pixel offset, dropping any fraction.
        position = offset - back;
        if (position < 0) {
            position = 0;
        }
        offset = (int) position;
        updateGround();
    }

    /** Surface y of the road at a world x (an object's bottom rests there); far below over a gap. */
    public int groundAt(int worldX) {
        // setLevel must have run first, or grounds is null.
        return grounds[segmentAt(worldX)];
    }

    private int segmentAt(int worldX) {
        int i = 0;
        // An x before the road maps to segment 0, and an x past its end maps to the last segment.
        while (i < grounds.length - 1 && worldX >= starts[i + 1]) {
            i++;
        }
        return i;
    }

    /**
     * Ground line (the hero's top when standing), gap flag and restart step for the hero's world
     * x. A restart goes back to the start of the last solid segment before the one under the hero.
     */
    private void updateGround() {
        // The probe is the middle of the 16 px wide hero.
        int i = segmentAt(offset + GameState.heroX + 8);
        GameState.scrollX = offset;
        // Over a gap this is 432 - 32 = 400.
        GameState.groundY = grounds[i] - HERO_HEIGHT;
        GameState.overGap = grounds[i] == GAP_GROUND;
        int back = i > 0 ? i - 1 : 0;
        // Skips gaps backwards but stops at segment 0 even if it is one. With starts 0, 320, 340,
        // a gap at 1 and the hero on segment 2 at offset 400, back lands on 0 and the step is 400.
        while (back > 0 && grounds[back] == GAP_GROUND) {
            back--;
        }
        // Negative when that segment starts right of the screen's left edge; restart then moves
        // forward.
        GameState.stepBack = offset - starts[back];
    }
}
