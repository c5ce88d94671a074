/*
 * Boots the game once under MicroEmulator's Headless launcher on a daemon thread in this JVM, then
 * gives tests helpers that reach into it: the running MIDlet, its game canvas and current
 * Displayable, key presses through the emulator's display access, and reflective field reads.
 * Helpers that change the screen poll with waitFor until a condition on the game holds, failing
 * after 60 seconds. All tests share the one MIDlet, so each starts with backToList. After that,
 * openLevel must come before run, because run reads the hero that openLevel waits for.
 */
package main;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.jarbull.efw.manager.EMidlet;

import unnamed.LevelManager;

/**
 * Starts the game once under MicroEmulator's headless host, in this JVM, and drives it with keys.
 */
public final class Host {
    /**
     * Negative raw key codes, sent as they are to keyPressed and keyReleased.
     */
    static final int UP = -1, DOWN = -2, FIRE = -5;

    /**
     * Read and set only inside the synchronized midlet(), so the emulator is started once per JVM.
     */
    private static boolean started;

    public static synchronized SpecialForcesMidlet midlet() throws Exception {
        if (!started) {
            started = true;
            Thread host = new Thread(new Runnable() {
                public void run() {
                    Headless.main(new String[] {"--usesystemclassloader", "main.SpecialForcesMidlet"});
                }
            });
            // A daemon thread does not keep the JVM alive, so the test run can end while the
            // emulator thread is still going.
            host.setDaemon(true);
            host.start();
            // Startup counts as done once the MIDlet exists and its game canvas is active, which
            // is how the level list is shown.
            waitFor("the level list", new Condition() {
                boolean holds() {
                    return EMidlet.getInstance() != null && screen() != null && screen().isActive();
                }
            });
        }
        return (SpecialForcesMidlet) EMidlet.getInstance();
    }

    static GameScreen screen() {
        return (GameScreen) EMidlet.getInstance().getUserCanvas();
    }

    static Displayable current() {
        return javax.microedition.lcdui.Display.getDisplay(EMidlet.getInstance()).getCurrent();
    }

    /**
     * Holds the key for 50 ms, then waits 350 ms after the release so the game can react before
     * the caller checks its state.
     */
    static void key(int code) throws Exception {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
        Thread.sleep(50);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
        Thread.sleep(350);
    }

    /** From the level list, through the list's own keys, into level n with its start menu. */
    static void openLevel(int n) throws Exception {
        // Sets the selection directly rather than moving to it with keys; the 200 ms pause gives
        // the canvas time to see the new value before FIRE.
        midlet().selectedLevel = n;
        Thread.sleep(200);
        key(FIRE);
        waitFor("level " + n, new Condition() {
            boolean holds() {
                return screen().isActive() && GameScreen.getHero(screen()) != null;
            }
        });
    }

    /** Drops the running level (the MIDlet's destroy path) and goes back to the list, as the menus' Back does. */
    static void backToList() throws Exception {
        // Called first so the host is running even when this is the first helper a test calls.
        midlet();
        screen().resetLevelObjects();
        EMidlet.getInstance().commandAction(null, null);
        waitFor("the level list", new Condition() {
            boolean holds() {
                // Index 0 of the level manager is the state this wait treats as the list, and the
                // canvas must also be the current Displayable.
                return state() == 0 && screen().isActive() && current() == screen();
            }
        });
    }

    /** FIRE on the start menu: it slides away and the hero starts running. */
    static Hero run() throws Exception {
        final Hero hero = GameScreen.getHero(screen());
        key(FIRE);
        waitFor("the hero running", new Condition() {
            boolean holds() {
                return hero.isActive();
            }
        });
        return hero;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static abstract class Condition {
        abstract boolean holds() throws Exception;
    }

    /**
     * Checks every 50 ms for up to 60 s; an exception thrown by the condition ends the wait at
     * once.
     */
    static void waitFor(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    static int state() {
        return LevelManager.getInstance().getCurrentIndex();
    }
}
