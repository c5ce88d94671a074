package unnamed;

/**
 * Told when a background preload has all its images in.
 */
public interface ImageListener {

    /**
     * Called on the preloader's own thread, once all its images have loaded.
     */
    void onComplete();
}
