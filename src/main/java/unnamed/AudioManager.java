package unnamed;

import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Players made from the level's sound resources (.mid as MIDI, others as WAV).
 */
public final class AudioManager {

    private static final AudioManager instance = new AudioManager();

    private final Vector players = new Vector();

    private AudioManager() {
    }

    public static AudioManager getInstance() {
        return instance;
    }

    public synchronized void preload(String[] paths) {
        for (int i = 0; i < paths.length; i++) {
            // The type is chosen by extension alone, and the test is case-sensitive, so ".MID" is
            // played as WAV.
            String type = paths[i].endsWith(".mid") ? "audio/midi" : "audio/x-wav";
            try {
                Player player = Manager.createPlayer(getClass().getResourceAsStream(paths[i]), type);
                // Each path fails on its own. A missing resource or a player that won't prefetch
                // is printed and left out of the list.
                player.prefetch();
                players.addElement(player);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops and releases every player; the next level preloads its own.
     */
    public synchronized void stopAll() {
        for (int i = 0; i < players.size(); i++) {
            ((Player) players.elementAt(i)).close();
        }
        // The list is emptied, so a second stopAll does not close the same players again.
        players.removeAllElements();
    }
}
