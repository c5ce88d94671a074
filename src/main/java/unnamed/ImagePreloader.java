package unnamed;

/**
 * Loads a list of images into the cache on its own thread, then tells the cache's listener (at
 * once for an empty list).
 */
final class ImagePreloader implements Runnable {

    private final ImageCache cache;
    private final String[] paths;

    ImagePreloader(ImageCache cache, String[] paths) {
        this.cache = cache;
        this.paths = paths;
    }

    public final void run() {
        ImageListener listener;
        for (int i = 0; i < paths.length; i++) {
            // The lock is held per image, not for the whole list, so other cache users can run
            // between loads.
            synchronized (ImageCache.getLock()) {
                cache.load(paths[i]);
            }
        }
        if ((listener = cache.getListener()) != null) {
            listener.onComplete();
        }
    }
}
