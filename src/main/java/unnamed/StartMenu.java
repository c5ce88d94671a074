package unnamed;

/**
 * The level's start panel. It starts shown; confirm slides it away, and once hidden it raises
 * the restart request (GameState.restartRequested) that starts the run.
 */
public final class StartMenu extends MenuItem {

    /**
     * The level is not used here: GameScreen draws the level's task over the panel.
     */
    public StartMenu(LayerGroup layer, String image, int speed, int level) {
        super(layer, image, speed);
    }

    /**
     * Sliding in: moving with no hide asked for.
     */
    public boolean isShowing() {
        // A confirmed panel reports false even while it is still sliding.
        return isMoving() && !isHiding();
    }

    void enable() {
        // disable does nothing, so the request stays raised until something else clears it.
        GameState.restartRequested = true;
    }

    void disable() {
    }
}
