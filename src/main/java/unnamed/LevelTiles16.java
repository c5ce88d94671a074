/*
 * Holds only static level data; each level's layout, heights and tiles arrays are read in step,
 * index by index. In every level here the three arrays have equal length, and each gap segment
 * (-1) has raise 0 and width 3. The road always opens with 32 columns and closes with 40.
 */
package unnamed;

/**
 * Road and objects of levels 16-20. Layout, heights and tiles go to TileScroller.setLevel (a block
 * index per segment, -1 for a gap; raise in px; width in tile columns). Spawns go to
 * EnemySpawner.setup: {x, y, type} or {x, y, type, kind}, x the left edge in world px, y + yShift
 * the bottom edge.
 */
public final class LevelTiles16 {

    /** Level 16: 2890 px of road on mapLevel16. */
    public static final int[] level16Layout = {0, 1, 2, 3, 4, 0, -1, 1, -1, 2, -1, 3, 4, -1, 0, 1};
    /**
     * A raise of 40 lifts the road, and spawns standing on it move up by the same amount: y 101
     * becomes 61 and 91 becomes 51.
     */
    public static final int[] level16Heights = {0, 0, 0, 0, 20, 40, 0, 40, 0, 40, 0, 40, 40, 0, 40, 20};
    /**
     * The widths sum to 289 columns, a tenth of the 2890 px above; levels 17 to 20 keep the same
     * ten-to-one ratio.
     */
    public static final int[] level16Tiles = {32, 21, 19, 17, 21, 28, 3, 18, 3, 25, 3, 17, 20, 3, 19, 40};
    /**
     * Entries run in ascending x and open with {200, 91, 20}. Only types 40 to 43 carry a fourth
     * value, which counts 0, 1, 2... in order within the level.
     */
    public static final int[][] level16Spawns = {
        {200, 91, 20},
        {340, 101, 4},
        {544, 101, 40, 0},
        {650, 91, 27},
        {757, 101, 2},
        {966, 81, 41, 1},
        {1077, 71, 18},
        {1189, 61, 42, 2},
        {1337, 51, 29},
        {1485, 61, 6},
        {1690, 61, 10},
        {1830, 51, 17},
        {1970, 61, 10},
        {2070, 51, 28},
        {2171, 61, 43, 3},
        {2386, 61, 1},
        {2674, 81, 25},
    };

    /** Level 17: 2800 px of road on mapLevel16. */
    public static final int[] level17Layout = {0, 1, 2, 3, -1, 4, 0, -1, 1, -1, 2, 3, -1, 4, 0};
    public static final int[] level17Heights = {0, 0, 0, 0, 0, 0, 20, 0, 10, 0, 0, 0, 0, 0, 0};
    public static final int[] level17Tiles = {32, 25, 25, 24, 3, 17, 18, 3, 26, 3, 23, 20, 3, 18, 40};
    /**
     * The closing type 25 entry lies 216 px before the 2800 px road end (2800 - 2584), the same
     * distance as in levels 16, 18 and 19.
     */
    public static final int[][] level17Spawns = {
        {200, 91, 20},
        {340, 101, 40, 0},
        {421, 91, 17},
        {503, 101, 41, 1},
        {609, 91, 18},
        {716, 101, 4},
        {872, 101, 42, 2},
        {1338, 81, 10},
        {1545, 91, 3},
        {1689, 81, 27},
        {1833, 101, 11},
        {1940, 91, 28},
        {2048, 101, 8},
        {2295, 101, 43, 3},
        {2462, 101, 40, 4},
        {2584, 101, 25},
    };

    /** Level 18: 2940 px of road on mapLevel18. */
    public static final int[] level18Layout = {0, 1, 2, -1, 3, 4, 0, 1, -1, 2, -1, 3, -1, 4, 0};
    public static final int[] level18Heights = {0, 0, 0, 0, 0, 0, 20, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] level18Tiles = {32, 28, 28, 3, 21, 23, 18, 22, 3, 23, 3, 23, 3, 24, 40};
    public static final int[][] level18Spawns = {
        {200, 91, 20},
        {340, 101, 12},
        {440, 91, 18},
        {541, 101, 40, 0},
        {634, 91, 26},
        {728, 101, 1},
        {997, 101, 41, 1},
        {1194, 101, 24},
        {1311, 91, 29},
        {1429, 81, 42, 2},
        {1619, 101, 0},
        {1855, 101, 0},
        {2128, 101, 5},
        {2377, 101, 10},
        {2469, 91, 28},
        {2561, 101, 6},
        {2724, 101, 25},
    };

    /** Level 19: 3120 px of road on mapLevel18. */
    public static final int[] level19Layout = {0, 1, -1, 2, 3, -1, 4, 0, 1, -1, 2, 3, 4, -1, 0, 1};
    /**
     * Raises here reach 40 px and include 30 px, where level 16 uses only 20 and 40.
     */
    public static final int[] level19Heights = {0, 20, 0, 20, 40, 0, 40, 40, 40, 0, 30, 30, 0, 0, 0, 0};
    public static final int[] level19Tiles = {32, 22, 3, 26, 25, 3, 17, 23, 25, 3, 19, 22, 26, 3, 23, 40};
    public static final int[][] level19Spawns = {
        {200, 91, 20},
        {400, 81, 5},
        {657, 81, 40, 0},
        {912, 61, 41, 1},
        {1054, 51, 28},
        {1196, 61, 42, 2},
        {1356, 61, 43, 3},
        {1448, 51, 29},
        {1541, 61, 4},
        {1876, 71, 11},
        {1967, 61, 26},
        {2058, 71, 40, 4},
        {2271, 101, 5},
        {2420, 91, 18},
        {2570, 101, 6},
        {2657, 91, 26},
        {2744, 101, 5},
        {2904, 101, 25},
    };

    /** Level 20: 3020 px of road on mapLevel20. */
    public static final int[] level20Layout = {0, 1, 2, 3, 4, 0, 1, -1, 2, -1, 3, -1, 4, 0, 1};
    /**
     * Eight of the fifteen segments are raised 40 px, so most spawns here sit at y 61 or 51.
     */
    public static final int[] level20Heights = {0, 0, 0, 20, 40, 40, 40, 0, 40, 0, 40, 0, 40, 40, 40};
    public static final int[] level20Tiles = {32, 18, 23, 25, 24, 21, 27, 3, 25, 3, 18, 3, 21, 19, 40};
    /**
     * The list ends with type 30 at x 2804, also 216 px short of the 3020 px end, where levels 16
     * to 19 end with type 25.
     */
    public static final int[][] level20Spawns = {
        {200, 91, 20},
        {340, 101, 5},
        {423, 91, 27},
        {506, 101, 40, 0},
        {662, 91, 17},
        {819, 81, 41, 1},
        {944, 71, 28},
        {1069, 61, 42, 2},
        {1151, 51, 17},
        {1234, 61, 5},
        {1318, 51, 18},
        {1402, 61, 43, 3},
        {1496, 51, 17},
        {1591, 61, 24},
        {1815, 61, 5},
        {1950, 51, 18},
        {2086, 61, 40, 4},
        {2303, 61, 3},
        {2487, 61, 10},
        {2642, 61, 41, 5},
        {2804, 61, 30},
    };

    /**
     * Never instantiated; the class only carries its static tables.
     */
    private LevelTiles16() {
    }
}
