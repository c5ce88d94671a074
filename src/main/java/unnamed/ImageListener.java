package unnamed;

/**
 * Told about a background preload: after each image, and once all are in.
 */
public interface ImageListener {

    void onImageLoaded(String path, int loaded, int total);

    void onComplete();
}
