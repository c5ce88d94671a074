package unnamed;

/**
 * Global game flags and values shared by the screen, the hero and the scrollers.
 */
public final class GameState {
    /** Ground line: the y the hero stands on, set by TileScroller under the hero. */
    public static int score;
    /** Hero's fixed screen x. */
    public static int highScore;
    /** Lives left. */
    public static int timer;
    /** Length of the level's road in pixels. */
    public static int coins;
    /** Scroll offset of the road, the world x of the screen's left edge. */
    public static int stage;
    /** Pixels the road steps back on a restart after a fall. */
    public static int combo;
    /** Base y below which a fallen hero is charged a life. */
    public static int lives;
    public static int level;
    /** No ground under the hero. */
    public static boolean vibrationEnabled;
    /** Hero updates and input are halted (pause). */
    public static boolean soundEnabled;
    /** A level is running and may be drawn. */
    public static boolean musicEnabled;
    /** Restart request, raised when the start menu has slid away. */
    public static boolean debugEnabled;
    /** Level cleared, raised when the end menu has slid away. */
    public static boolean fullscreen;

    private GameState() {
    }
}
