package unnamed;

/**
 * Road and objects of levels 1-5. Layout, heights and tiles go to TileScroller.setLevel (a block
 * index per segment, -1 for a gap; raise in px; width in tile columns). Spawns go to
 * EnemySpawner.setup: {x, y, type} or {x, y, type, kind}, x the left edge in world px, y + yShift
 * the bottom edge.
 */
public final class LevelTiles1 {

    /** Level 1: 1500 px of road on tileMapOne. */
    public static final int[] level1Layout = {0, 1, 0, 1, 0};
    /**
     * A level's three arrays have one entry per segment and the same length. Widths 32+28+23+27+40
     * = 150 columns, the 1500 px above at 10 px a column.
     */
    public static final int[] level1Heights = {0, 0, 0, 0, 0};
    public static final int[] level1Tiles = {32, 28, 23, 27, 40};
    /**
     * In every level here the last row sits 216 px before the road's end: 1500 − 216 = 1284. Rows
     * at y 90 sit 10 px above the y 100 ground.
     */
    public static final int[][] level1Spawns = {
        {260, 100, 0},
        {368, 90, 29},
        {476, 100, 1},
        {696, 100, 1},
        {816, 90, 29},
        {936, 100, 0},
        {1284, 100, 25},
    };

    /** Level 2: 1610 px of road on tileMapOne. */
    public static final int[] level2Layout = {0, 1, 0, 1, 0, 1};
    /**
     * Segment 2 spans 510–720 px and is raised 5, so the row at x 588 has y 95.
     */
    public static final int[] level2Heights = {0, 0, 5, 0, 0, 0};
    public static final int[] level2Tiles = {32, 19, 21, 24, 25, 40};
    public static final int[][] level2Spawns = {
        {260, 100, 6},
        {588, 95, 3},
        {827, 100, 6},
        {950, 90, 26},
        {1074, 100, 2},
        {1394, 100, 25},
    };

    /** Level 3: 1810 px of road on mapLevel3. */
    public static final int[] level3Layout = {0, 1, -1, 2, 3, 4, -1, 5, 6};
    /**
     * Gaps are 2 columns (20 px) here. From level 3 on, flat ground is y 101.
     */
    public static final int[] level3Heights = {0, 0, 0, 0, 10, 10, 0, 10, 0};
    public static final int[] level3Tiles = {32, 22, 2, 23, 19, 25, 2, 16, 40};
    public static final int[][] level3Spawns = {
        {260, 101, 8},
        {454, 91, 26},
        {648, 101, 3},
        {889, 91, 8},
        {1109, 91, 0},
        {1594, 101, 25},
    };

    /** Level 4: 1950 px of road on mapLevel3. */
    public static final int[] level4Layout = {0, 1, 2, 3, 4, -1, 5, 6};
    public static final int[] level4Heights = {0, 10, 10, 10, 20, 0, 10, 10};
    public static final int[] level4Tiles = {32, 26, 27, 27, 20, 2, 21, 40};
    public static final int[][] level4Spawns = {
        {400, 91, 2},
        {511, 81, 28},
        {623, 91, 1},
        {732, 81, 28},
        {842, 91, 7},
        {1019, 81, 26},
        {1196, 81, 6},
        {1411, 91, 2},
        {1734, 91, 25},
    };

    /** Level 5: 1830 px of road on mapLevel3. */
    public static final int[] level5Layout = {0, 1, 2, -1, 3, 4, 5, 6};
    public static final int[] level5Heights = {0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] level5Tiles = {32, 22, 24, 2, 20, 26, 17, 40};
    public static final int[][] level5Spawns = {
        {200, 91, 20},
        {340, 101, 0},
        {558, 101, 40, 0},
        {720, 91, 29},
        {882, 101, 0},
        {1004, 91, 18},
        {1127, 101, 41, 1},
        {1222, 91, 28},
        {1318, 101, 3},
        {1614, 101, 25},
    };

    private LevelTiles1() {
    }
}
