package unnamed;

/**
 * Told by ResourceLoader's loader threads when the network permission is refused.
 */
public interface LoadListener {
    /**
     * Runs on the loader thread that met the refusal, not the caller's thread.
     */
    void onSecurityError();
}
