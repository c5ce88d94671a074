package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VideoControl;

/**
 * Singleton holding video players and their VideoControls in two tables keyed by file name. load
 * starts a VideoPreloader thread. pendingCount tracks requested files and is raised under the
 * shared lock. setCanvas must be called before playVideo, and playing a video first stops, rewinds
 * and hides every started player. playerUpdate forwards end of media to the end listener, and
 * stops or starts the reporting player when the device becomes unavailable or available. The
 * package-level static methods expose the lock, the lookups, both tables and the pending counter.
 */
public final class VideoManager implements PlayerListener {
    
    private static final VideoManager instance = new VideoManager();
    private static final Object lock = new Object();
    
    private Hashtable players = new Hashtable();
    private Hashtable controls = new Hashtable();
    private Hashtable mimeTypes;
    
    private int pendingCount = 0;
    private int displayX = 0;
    private int displayY = 0;
    private int unusedCount1 = 0;
    private int unusedCount2 = 0;
    private boolean fullScreen = false;
    
    private Canvas canvas;
    private PlaybackListener endListener;

    public static VideoManager getInstance() {
        return instance;
    }

    private VideoManager() {
        mimeTypes = new Hashtable();
        // Only the "3gp" and "mp4" extensions have a MIME type, and any other extension gets null
        // from mimeTypeOf.
        mimeTypes.put("3gp", "video/3gpp");
        mimeTypes.put("mp4", "video/mpeg4");
    }
    
    public final void setEndListener(PlaybackListener listener) {
        endListener = listener;
    }

    public final void load(String[] fileNames) {
        synchronized (lock) {
            // The count includes these files before the thread starts.
            pendingCount += fileNames.length;
        }
        new Thread(new VideoPreloader(this, fileNames)).start();
    }

    public final void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public final void closeAll() {
        Enumeration e = players.elements();
        
        while (e.hasMoreElements()) {
            Player player;
            (player = (Player)e.nextElement()).close();
        }
        
        // After this, canvas is null, so playVideo throws until setCanvas is called again.
        players.clear();
        controls.clear();
        pendingCount = 0;
        canvas = null;
    }

    /**
     * Applies only to players in the started state; the stored flag is used by later
     * playVideo calls.
     */
    public final void setFullScreen(boolean fullScreenMode) {
        fullScreen = fullScreenMode;
        Enumeration keys = players.keys();
        
        while (keys.hasMoreElements()) {
            String name = (String)keys.nextElement();
            Player player;
            
            if ((player = (Player)players.get(name)).getState() == Player.STARTED) {
                try {
                    VideoControl control;
                    (control = (VideoControl)controls.get(name)).setDisplayFullScreen(fullScreenMode);
                } catch (MediaException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void setDisplayLocation(int x, int y) {
        displayX = x;
        displayY = y;
    }

    public final int getSourceWidth(String name) {
        // An unknown name returns 0 instead of throwing.
        if (!controls.containsKey(name)) {return 0;}
        
        return ((VideoControl)controls.get(name)).getSourceWidth();
    }

    public final int getSourceHeight(String name) {
        if (!controls.containsKey(name)) {return 0;}
        
        return ((VideoControl)controls.get(name)).getSourceHeight();
    }

    public final void playVideo(String name) {
        Enumeration keys = players.keys();
        
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            Player player = (Player)players.get(key);
            VideoControl control = (VideoControl)controls.get(key);
            
            if (player.getState() == Player.STARTED) {
                try {
                    player.stop();
                    // Rewinding to 0 makes a later play of this video start from the beginning.
                    player.setMediaTime(0L);
                } catch (MediaException e) {
                    e.printStackTrace();
                }
                control.setVisible(false);
            }
        }
        
        // This check comes after the stop loop, so even a call that throws has already stopped any
        // running video.
        if (canvas == null) {
            throw new IllegalStateException("Videos are not initialized yet.");
        }
        
        // For an unknown name, everything has been stopped and nothing starts.
        if (!players.containsKey(name)) {return;}
        
        VideoControl control = (VideoControl)controls.get(name);
        
        try {
            // Every exception is ignored, including the IllegalStateException a second
            // initDisplayMode on the same control raises, so replaying a video still reaches the
            // settings below.
            control.initDisplayMode(1, canvas);
        } catch (Exception e) {
        }
        
        try {
            control.setDisplayFullScreen(fullScreen);
        } catch (MediaException e) {
            e.printStackTrace();
        }
        
        control.setDisplayLocation(displayX, displayY);
        
        try {
            // The video is shown at its native size. A 176 by 144 source is drawn at 176 by 144 at
            // the stored location.
            control.setDisplaySize(control.getSourceWidth(), control.getSourceHeight());
        } catch (MediaException e) {
            e.printStackTrace();
        }
        
        control.setVisible(true);
        Player player = (Player)players.get(name);
        
        try {
            player.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public final void stopVideo(String name) {
        if (!players.containsKey(name)) {return;}
        
        Player player = (Player)players.get(name);
        
        try {
            player.stop();
            player.setMediaTime(0L);
        } catch (MediaException e) {
            e.printStackTrace();
        }
        
        VideoControl control;
        (control = (VideoControl)controls.get(name)).setVisible(false);
    }

    public final void playerUpdate(Player player, String event, Object data) {
        try {
            // On end of media, nothing happens when no end listener is set.
            if (event.equals(END_OF_MEDIA)) {
                if (endListener == null) {return;}
                endListener.onEndOfMedia();
                return;
            }
            
            if (event.equals(DEVICE_UNAVAILABLE)) {
                player.stop();
                return;
            }
            
            if (event.equals(DEVICE_AVAILABLE)) {
                player.start();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }
    
    static Object getLock() {
        return lock;
    }
    
    static String extensionOf(VideoManager manager, String filename) {
        // The extension is the text after the last dot, so "intro.3gp" gives "3gp". A name without
        // a dot is returned whole, since lastIndexOf gives -1.
        return filename.substring(filename.lastIndexOf('.') + 1, filename.length());
    }
    
    static String mimeTypeOf(VideoManager manager, String extension) {
        return (String)manager.mimeTypes.get(extension);
    }
    
    static VideoManager getSharedInstance() {
        return instance;
    }
    
    static Hashtable getPlayers(VideoManager manager) {
        return manager.players;
    }
    
    static Hashtable getControls(VideoManager manager) {
        return manager.controls;
    }
    
    static int decrementPending(VideoManager manager) {
        // Post-decrement returns the old value, so a count of 3 returns 3 and leaves 2. This
        // method takes no lock itself.
        return manager.pendingCount--;
    }
}
