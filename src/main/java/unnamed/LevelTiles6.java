package unnamed;

/**
 * Road and objects of levels 6-10. Layout, heights and tiles go to TileScroller.setLevel (a block
 * index per segment, -1 for a gap; raise in px; width in tile columns). Spawns go to
 * EnemySpawner.setup: {x, y, type} or {x, y, type, kind}, x the left edge in world px, y + yShift
 * the bottom edge.
 */
public final class LevelTiles6 {

    /** Level 6: 2050 px of road on mapLevel6. */
    public static final int[] level6Layout = {0, 1, 2, 3, -1, 4, -1, 0, -1, 1, 2};
    /**
     * The Layout, Heights and Tiles arrays of a level run in step, one entry per segment, so all
     * three must keep the same length.
     */
    public static final int[] level6Heights = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Columns add up to 205, which is the 2050 px above at 10 px a column. Each 2-column entry
     * goes with a -1 gap.
     */
    public static final int[] level6Tiles = {32, 28, 16, 17, 2, 24, 2, 20, 2, 22, 40};
    /**
     * On a raised segment y drops by its height: 101 or 91 on flat road, 81 or 71 on level 8's
     * raised ones. The fourth value counts up from 0 within the level.
     */
    public static final int[][] level6Spawns = {
        {200, 91, 20},
        {340, 101, 2},
        {450, 91, 26},
        {560, 101, 40, 0},
        {674, 91, 27},
        {789, 101, 41, 1},
        {1033, 101, 42, 2},
        {1288, 101, 10},
        {1506, 101, 24},
        {1834, 101, 25},
    };

    /** Level 7: 2100 px of road on mapLevel6. */
    public static final int[] level7Layout = {0, 1, 2, -1, 3, -1, 4, -1, 0, 1, 2};
    public static final int[] level7Heights = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] level7Tiles = {32, 21, 24, 2, 24, 2, 17, 2, 20, 26, 40};
    public static final int[][] level7Spawns = {
        {200, 91, 20},
        {340, 101, 0},
        {430, 91, 27},
        {520, 101, 40, 0},
        {697, 91, 29},
        {875, 101, 41, 1},
        {1095, 91, 17},
        {1315, 101, 42, 2},
        {1511, 101, 12},
        {1603, 91, 18},
        {1696, 101, 7},
        {1884, 101, 25},
    };

    /** Level 8: 2160 px of road on mapLevel8. */
    public static final int[] level8Layout = {0, 1, 2, 3, -1, 4, 0, -1, 1, 2};
    public static final int[] level8Heights = {0, 0, 0, 20, 0, 20, 20, 0, 20, 0};
    public static final int[] level8Tiles = {32, 28, 24, 26, 2, 17, 25, 2, 20, 40};
    public static final int[][] level8Spawns = {
        {200, 91, 20},
        {340, 101, 40, 0},
        {570, 101, 41, 1},
        {741, 91, 17},
        {913, 81, 9},
        {1060, 71, 18},
        {1207, 81, 0},
        {1321, 71, 26},
        {1435, 81, 42, 2},
        {1645, 81, 0},
        {1944, 101, 25},
    };

    /** Level 9: 2390 px of road on mapLevel8. */
    public static final int[] level9Layout = {0, 1, 2, 3, 4, 0, 1, 2, 3};
    /**
     * Segments 1 to 3 climb 20 then 40 px, so the spawns from x 400 to 980 stand 20 or 40 px
     * higher.
     */
    public static final int[] level9Heights = {0, 20, 40, 40, 0, 0, 0, 0, 0};
    public static final int[] level9Tiles = {32, 22, 27, 24, 23, 17, 28, 26, 40};
    public static final int[][] level9Spawns = {
        {200, 91, 20},
        {400, 81, 11},
        {507, 71, 26},
        {614, 61, 40, 0},
        {724, 51, 27},
        {834, 61, 41, 1},
        {980, 51, 26},
        {1127, 101, 42, 2},
        {1220, 91, 26},
        {1313, 101, 43, 3},
        {1412, 91, 27},
        {1511, 101, 0},
        {1729, 101, 40, 4},
        {1833, 91, 26},
        {1937, 101, 2},
        {2174, 101, 25},
    };

    /** Level 10: 2330 px of road on mapLevel10. */
    public static final int[] level10Layout = {0, 1, 2, 3, 4, -1, 0, -1, 1, 2, 3};
    public static final int[] level10Heights = {0, 0, 0, 0, 20, 0, 10, 0, 10, 0, 0};
    /**
     * Columns add up to 233. The 3-column gaps here are wider than the 2-column ones of levels 6
     * to 8.
     */
    public static final int[] level10Tiles = {32, 24, 19, 25, 24, 3, 18, 3, 24, 21, 40};
    public static final int[][] level10Spawns = {
        {200, 91, 20},
        {340, 101, 1},
        {536, 101, 40, 0},
        {626, 91, 29},
        {716, 101, 0},
        {898, 91, 17},
        {1081, 81, 41, 1},
        {1217, 71, 18},
        {1354, 91, 1},
        {1556, 91, 8},
        {1682, 81, 17},
        {1808, 101, 12},
        {2114, 101, 25},
    };

    private LevelTiles6() {
    }
}
