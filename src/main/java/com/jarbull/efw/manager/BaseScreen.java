package com.jarbull.efw.manager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The game's canvas. The framework runs its loop (updateGame, then a repaint that reaches
 * paintGame) while it is active, and turns it off while a level loads.
 */
public class BaseScreen extends GameCanvas {

    private boolean active;

    /** Loop periods in ms. */
    int updatePeriod = 30;
    /**
     * EMidlet reads both periods when setUserCanvas builds the controller, so set them before that
     * call.
     */
    int paintPeriod = 30;

    public BaseScreen() {
        // Passing false keeps key events flowing, so keyPressed is called for every key press.
        super(false);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setUpdatePeriod(int ms) {
        updatePeriod = ms;
    }

    public void setPaintPeriod(int ms) {
        paintPeriod = ms;
    }

    public void handleKey(int keyCode) {
    }

    public void changeLevel(int level) {
    }

    public void paintGame(Graphics g) {
    }

    public void updateGame() {
    }

    /**
     * While inactive (a level loading) the screen is painted black.
     */
    public void paint(Graphics g) {
        if (active) {
            paintGame(g);
        } else {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    /**
     * Maps the raw keys to the game's codes: 2 -> 202, UP -> 221, 8 -> 208, DOWN -> 222,
     * 5 -> 205, FIRE -> 225, left soft key (-6) -> -203; other keys pass unchanged.
     */
    protected void keyPressed(int keyCode) {
        // Keys pressed while a level loads are dropped, not held for later.
        if (!active) {
            return;
        }
        int code = keyCode;
        // The digit keys are tested before the game actions, so 2 gives 202 even where it also
        // reports UP.
        if (keyCode == KEY_NUM2) {
            code = 202;
        } else if (keyCode == KEY_NUM8) {
            code = 208;
        } else if (keyCode == KEY_NUM5) {
            code = 205;
        } else if (keyCode == -6) {
            code = -203;
        } else {
            int action = getGameAction(keyCode);
            if (action == UP) {
                code = 221;
            } else if (action == DOWN) {
                code = 222;
            } else if (action == FIRE) {
                code = 225;
            }
        }
        handleKey(code);
    }
}
