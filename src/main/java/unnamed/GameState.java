package unnamed;

/**
 * Global game flags and values shared by the screen, the hero and the scrollers.
 */
public final class GameState {
    /** Ground line: the y the hero stands on, set by TileScroller under the hero. */
    public static int groundY;
    /** Hero's fixed screen x. */
    public static int heroX;
    /** Lives left. */
    public static int lives;
    /** Length of the level's road in pixels. */
    public static int roadLength;
    /** Scroll offset of the road, the world x of the screen's left edge. */
    public static int scrollX;
    /** Pixels the road steps back on a restart after a fall. */
    public static int stepBack;
    /** Base y below which a fallen hero is charged a life: the canvas height. */
    public static int screenHeight;
    public static int screenWidth;
    /** No ground under the hero. */
    public static boolean overGap;
    /** Hero updates and input are halted (pause). */
    public static boolean paused;
    /** A level is running and may be drawn. */
    public static boolean levelRunning;
    /** Restart request, raised when the start menu has slid away. */
    public static boolean restartRequested;
    /** Level cleared, raised when the end menu has slid away. */
    public static boolean levelCleared;

    /**
     * Static fields only. They keep their values across levels and restarts until something
     * assigns them.
     */
    private GameState() {
    }
}
