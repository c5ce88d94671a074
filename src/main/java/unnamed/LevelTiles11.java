package unnamed;

/**
 * Road and objects of levels 11-15. Layout, heights and tiles go to TileScroller.setLevel (a block
 * index per segment, -1 for a gap; raise in px; width in tile columns). Spawns go to
 * EnemySpawner.setup: {x, y, type} or {x, y, type, kind}, x the left edge in world px, y + yShift
 * the bottom edge.
 */
public final class LevelTiles11 {

    /** Level 11: 2430 px of road on mapLevel11. */
    public static final int[] level11Layout = {0, 1, 2, 3, 4, 0, -1, 1, 2, 3};
    /**
     * Gap segments are 3 columns (30 px) in these levels. Widths sum to 243 columns, the 2430 px
     * above.
     */
    public static final int[] level11Heights = {0, 20, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] level11Tiles = {32, 22, 25, 26, 23, 19, 3, 26, 27, 40};
    /**
     * A raised segment lowers y by its height. Example: x 400 lies on 320–540 px, raised 20, so y
     * is 101 − 20 = 81; x 509, 10 px higher, has 71.
     */
    public static final int[][] level11Spawns = {
        {200, 91, 20},
        {400, 81, 10},
        {509, 71, 17},
        {619, 101, 40, 0},
        {728, 91, 28},
        {838, 101, 7},
        {1056, 101, 41, 1},
        {1143, 91, 27},
        {1230, 101, 42, 2},
        {1403, 91, 29},
        {1576, 101, 3},
        {1674, 91, 18},
        {1773, 101, 43, 3},
        {1974, 101, 40, 4},
        {2214, 101, 25},
    };

    /** Level 12: 2480 px of road on mapLevel11. */
    public static final int[] level12Layout = {0, 1, 2, -1, 3, 4, -1, 0, -1, 1, 2, 3, 4};
    public static final int[] level12Heights = {0, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] level12Tiles = {32, 25, 22, 3, 17, 19, 3, 18, 3, 22, 24, 20, 40};
    /**
     * Four-element rows take kind 0, 1, 2, 3… in x order, with type 40 + kind % 4. Level 11's kind
     * 4 at x 1974 is type 40 again.
     */
    public static final int[][] level12Spawns = {
        {200, 91, 20},
        {400, 81, 4},
        {521, 71, 27},
        {643, 101, 40, 0},
        {769, 91, 17},
        {895, 101, 41, 1},
        {992, 91, 28},
        {1090, 101, 42, 2},
        {1283, 101, 9},
        {1504, 101, 7},
        {1599, 91, 18},
        {1695, 101, 43, 3},
        {1919, 101, 3},
        {2012, 91, 26},
        {2105, 101, 7},
        {2264, 101, 25},
    };

    /** Level 13: 2460 px of road on mapLevel13. */
    public static final int[] level13Layout = {0, 1, 2, -1, 3, 4, 0, -1, 1, 2, 3, 4};
    public static final int[] level13Heights = {0, 0, 20, 0, 10, 10, 30, 0, 20, 0, 0, 0};
    public static final int[] level13Tiles = {32, 19, 22, 3, 17, 23, 17, 3, 23, 19, 28, 40};
    /**
     * Example: x 1251 lies on 1160–1330 px, raised 30, and sits 10 px above it, so y is 101 − 30 −
     * 10 = 61.
     */
    public static final int[][] level13Spawns = {
        {200, 91, 20},
        {340, 101, 11},
        {460, 91, 18},
        {581, 81, 40, 0},
        {847, 91, 11},
        {952, 81, 26},
        {1057, 91, 6},
        {1251, 61, 29},
        {1445, 81, 41, 1},
        {1560, 71, 29},
        {1675, 101, 2},
        {1781, 91, 17},
        {1887, 101, 0},
        {1975, 91, 17},
        {2063, 101, 9},
        {2244, 101, 25},
    };

    /** Level 14: 2570 px of road on mapLevel13. */
    public static final int[] level14Layout = {0, 1, 2, -1, 3, 4, 0, -1, 1, 2, 3, 4};
    public static final int[] level14Heights = {0, 0, 0, 0, 0, 0, 0, 0, 0, 20, 0, 0};
    public static final int[] level14Tiles = {32, 20, 27, 3, 20, 26, 26, 3, 21, 20, 19, 40};
    public static final int[][] level14Spawns = {
        {200, 91, 20},
        {340, 101, 3},
        {432, 91, 27},
        {524, 101, 40, 0},
        {710, 91, 18},
        {897, 101, 9},
        {983, 91, 28},
        {1069, 101, 41, 1},
        {1175, 91, 26},
        {1281, 101, 2},
        {1460, 91, 27},
        {1640, 101, 8},
        {1747, 91, 27},
        {1854, 81, 5},
        {2053, 101, 24},
        {2354, 101, 25},
    };

    /** Level 15: 2780 px of road on mapLevel15. */
    public static final int[] level15Layout = {0, 1, 2, -1, 3, 4, -1, 0, 1, -1, 2, 3, 4, 0};
    public static final int[] level15Heights = {0, 0, 0, 0, 0, 0, 0, 0, 20, 0, 20, 0, 0, 0};
    public static final int[] level15Tiles = {32, 27, 22, 3, 26, 25, 3, 16, 22, 3, 20, 18, 21, 40};
    /**
     * Last row at 2780 − 216 = 2564, as in each level.
     */
    public static final int[][] level15Spawns = {
        {200, 91, 20},
        {340, 101, 12},
        {560, 101, 40, 0},
        {914, 101, 7},
        {994, 91, 26},
        {1075, 101, 6},
        {1620, 81, 41, 1},
        {1866, 81, 42, 2},
        {2076, 101, 8},
        {2188, 91, 17},
        {2301, 101, 24},
        {2564, 101, 25},
    };

    private LevelTiles11() {
    }
}
