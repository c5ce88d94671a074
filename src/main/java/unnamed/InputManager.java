/*
 * Keeps one shared reference to the game canvas, set by register, so that other code can read key
 * states from it.
 */
package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

/**
 * Holds the canvas whose key states the game reads.
 */
public final class InputManager {

    private static final InputManager instance = new InputManager();

    private GameCanvas canvas;

    private InputManager() {
    }

    public static InputManager getInstance() {
        return instance;
    }

    public void register(GameCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Null until register has been called.
     */
    public GameCanvas getCanvas() {
        return canvas;
    }
}
