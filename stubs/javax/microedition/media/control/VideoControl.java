// Stand-in for JSR-135 javax.microedition.media.control.VideoControl, which MicroEmulator does not provide.
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Declares only part of JSR-135 VideoControl: it lacks the USE_GUI_PRIMITIVE and USE_DIRECT_VIDEO
 * constants and getSnapshot, getDisplayX, getDisplayY, getDisplayWidth and getDisplayHeight, which
 * the real interface has.
 */
public interface VideoControl extends Control {

    Object initDisplayMode(int mode, Object arg);

    void setDisplayLocation(int x, int y);

    void setDisplaySize(int width, int height) throws MediaException;

    void setDisplayFullScreen(boolean fullScreenMode) throws MediaException;

    void setVisible(boolean visible);

    int getSourceWidth();

    int getSourceHeight();
}
