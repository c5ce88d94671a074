package com.jarbull.efw.manager;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import unnamed.Effect;
import unnamed.GameController;
import unnamed.InputManager;
import unnamed.LevelData;
import unnamed.LevelManager;
import unnamed.Settings;
import unnamed.Texts;

/**
 * The framework's MIDlet. On the first start it registers the levels listed in /res/levels.txt,
 * then calls start(); later starts call resume(). It shows the user canvas, runs its loop and
 * handles the ActionRequests the EventQueue hands it.
 */
public abstract class EMidlet extends MIDlet implements CommandListener {

    /**
     * One line per level index 0..20: key|images|sounds, the paths comma-separated, an empty
     * field for none. Blank lines and lines starting with # are skipped.
     */
    private static final String LEVELS = "/res/levels.txt";

    private static EMidlet instance;

    private final Settings settings = new Settings();
    private BaseScreen userCanvas;
    private GameController controller;
    private boolean started;

    protected EMidlet() {
        // Each construction overwrites the shared instance, so the last MIDlet built is the one
        // getInstance returns.
        instance = this;
    }

    public static EMidlet getInstance() {
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }

    public BaseScreen getUserCanvas() {
        return userCanvas;
    }

    /**
     * Shows the screen, gives it the keys, starts its loop and shows level 0 (the level list).
     */
    public void setUserCanvas(BaseScreen screen) {
        userCanvas = screen;
        Display.getDisplay(this).setCurrent(screen);
        InputManager.getInstance().register(screen);
        controller = new GameController(screen, screen.updatePeriod, screen.paintPeriod);
        // showLevel calls setActive on userCanvas, so the screen must be assigned before this
        // line.
        showLevel(0);
    }

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();

    protected void startApp() {
        // startApp runs again after every pause; the flag keeps readLevels from adding the levels
        // a second time.
        if (started) {
            resume();
            return;
        }
        started = true;
        readLevels();
        start();
    }

    protected void pauseApp() {
        pause();
    }

    protected void destroyApp(boolean unconditional) {
        destroy();
        // The controller is still null if the MIDlet is destroyed before start() set a canvas.
        if (controller != null) {
            controller.stop();
        }
    }

    /**
     * Called by the EventQueue, one request at a time.
     */
    public void handleAction(ActionRequest request) {
        String action = request.getAction();
        if (action.equals("SETCURRENTLEVEL")) {
            // A non-numeric param makes parseInt throw NumberFormatException, which is not caught
            // here.
            showLevel(Integer.parseInt(request.getParam()));
        } else if (action.equals("OPENMENU")) {
            Form menu = new Form(null);
            menu.append(Texts.get(request.getParam()));
            menu.addCommand(new Command("Back", Command.BACK, 1));
            menu.setCommandListener(this);
            Display.getDisplay(this).setCurrent(menu);
        } else if (action.equals("OPENURL")) {
            try {
                platformRequest(request.getParam());
            } catch (ConnectionNotFoundException e) {
                // An unreachable URL is only printed; nothing is retried.
                e.printStackTrace();
            }
        }
    }

    /**
     * The menu's Back: the user canvas again, with the level list.
     */
    public void commandAction(Command command, Displayable displayable) {
        Display.getDisplay(this).setCurrent(userCanvas);
        // Back always leads to level 0, whichever level was showing before the menu.
        showLevel(0);
    }

    /**
     * The screen stays inactive (no update, paint or keys) until the level's images are in.
     */
    private void showLevel(int index) {
        // The screen is deactivated first, so until loading ends the screen paints black and
        // ignores keys.
        userCanvas.setActive(false);
        LevelManager.getInstance().showLevel(index, false);
    }

    private void readLevels() {
        String[] lines = Effect.split(Texts.read(LEVELS), "\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            // The line is trimmed first, so an indented # line is skipped too.
            if (line.length() == 0 || line.charAt(0) == '#') {
                continue;
            }
            String[] fields = Effect.split(line, "|");
            // Every line needs three fields; split keeps empty ones, so "k||" still gives three,
            // but "k|a.png" throws.
            String[] images = paths(fields[1]);
            // Only images is replaced by an empty array; an empty sounds field reaches LevelData
            // as null.
            String[] sounds = paths(fields[2]);
            if (images == null) {
                // an empty list still completes the loading
                images = new String[0];
            }
            LevelManager.getInstance().addLevel(new LevelData(fields[0], images, sounds));
        }
    }

    private static String[] paths(String field) {
        if (field.trim().length() == 0) {
            return null;
        }
        // "a.png, b.png" gives "a.png" and "b.png" once each part is trimmed.
        String[] parts = Effect.split(field, ",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }
}
