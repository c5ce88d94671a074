package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

/**
 * Creates, realizes and prefetches one Player per video file for VideoManager, on its own
 * thread. Every file counts down the manager's pending count, loaded or not.
 */
final class VideoPreloader implements Runnable {
    private final VideoManager manager;
    private final String[] fileNames;

    VideoPreloader(VideoManager manager, String[] fileNames) {
        this.manager = manager;
        this.fileNames = fileNames;
    }

    public void run() {
        for (int i = 0; i < fileNames.length; i++) {
            String name = fileNames[i];

            // Each file is loaded under the manager's lock, one at a time, so the player map, the
            // control map and the pending count change together.
            synchronized (VideoManager.getLock()) {
                try {
                    InputStream is = getClass().getResourceAsStream(name);
                    String type = VideoManager.mimeTypeOf(manager, VideoManager.extensionOf(manager, name));
                    Player player = Manager.createPlayer(is, type);
                    // MicroEmulator's Manager makes audio players only and returns null for video.
                    if (player == null) {
                        throw new MediaException("no player for " + type);
                    }
                    player.addPlayerListener(manager);
                    player.realize();
                    player.prefetch();
                    VideoControl control = (VideoControl)player.getControl("VideoControl");
                    VideoManager.getPlayers(manager).put(name, player);
                    VideoManager.getControls(manager).put(name, control);
                } catch (Exception e) {
                    System.out.println("Video not loaded: " + name + " (" + e + ")");
                }
                // Outside the try, so a file that failed still counts down the pending count, just
                // like one that loaded.
                VideoManager.decrementPending(manager);
            }
        }
    }
}
