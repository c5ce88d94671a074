package unnamed;

/**
 * Told by VideoManager when a video reaches its end.
 */
public interface PlaybackListener {
    /**
     * Carries no argument, so the listener must know which video ended.
     */
    void onEndOfMedia();
}
