package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Subclasses receive results through onLoaded or onTextLoaded; each async load starts a new
 * thread, so callbacks arrive off the calling thread.
 */
public abstract class ResourceLoader {
    private LoadListener listener;

    public final void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public abstract void onLoaded(Image image);

    public abstract void onTextLoaded(String text);

    public final void loadDataAsync(String url) {
        Thread thread = new Thread(new UrlReader(this, url));
        thread.start();
    }

    public final void loadImageAsync(String url) {
        Thread thread = new Thread(new ImageLoader(this, url));
        thread.start();
    }

    /**
     * Static accessor so the loader threads can reach the private listener.
     */
    static LoadListener getListener(ResourceLoader resourceLoader) {
        return resourceLoader.listener;
    }
}
