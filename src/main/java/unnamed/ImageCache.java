package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads and caches images.
 *
 */
public final class ImageCache {
   /**
    * This is one shared cache for the whole program. LOCK guards loading and also the background
    * loader, which reaches it through getLock.
    */
   private static final ImageCache INSTANCE = new ImageCache();
   private static final Object LOCK = new Object();

   private Hashtable images = new Hashtable();  // loaded images
   private int count = 0;  // loaded images count
   /**
    * Read by the background loader through getListener, so a listener set after preload starts
    * may or may not be used.
    */
   private ImageListener listener;

   private ImageCache() {
      super();
   }

   public static ImageCache getInstance() {
      return INSTANCE;
   }

   public ImageListener getListener() {
      return listener;
   }

   /**
    * Sets the preload listener, optional.
    *
    * @param l Callback listener
    */
   public void setListener(ImageListener l) {
      listener = l;
   }

   /**
    * Background loads a set of images.
    *
    * @param imagePaths Image resource paths
    */
   public void preload(String[] imagePaths) {
      // Each call starts a new thread, and nothing waits for it to finish.
      Thread t = new Thread(new ImagePreloader(this, imagePaths));
      t.start();
   }

   /**
    * Loads an image.
    *
    * @param imagePath Image resource path
    */
   public void load(String imagePath) {
      // The check, the count and the insert happen under the lock, so two threads loading the same
      // path load it only once. A missing file is logged and not cached, so the next get still
      // returns null.
      try {
         synchronized (LOCK) {
            if (!images.containsKey(imagePath)) {
               images.put(imagePath, Image.createImage(imagePath));
               count++;
            }
         }
      } catch (IOException e) {
         System.out.println("File not found: " + imagePath);
      }
   }

   /**
    * Removes all the loaded images.
    */
   public void clear() {
      // clear, remove and put change count under LOCK, as a background load does; get runs outside it.
      synchronized (LOCK) {
         images.clear();
         count = 0;
      }
   }

   /**
    * Removes a loaded image.
    *
    * @param imagePath Image resource path
    */
   public void remove(String imagePath) {
      synchronized (LOCK) {
         // can't remove an image that isn't there
         if (!images.containsKey(imagePath)) { return; }

         images.remove(imagePath);
         // count drops only when an entry was really removed, so it tracks the number of entries.
         count--;
      }
   }

   /**
    * count rises only for new keys, so putting the same path twice replaces the image without
    * counting it again.
    */
   void put(String imagePath, Image image) {
      synchronized (LOCK) {
         if (!images.containsKey(imagePath)) {
            count++;
         }
         images.put(imagePath, image);
      }
   }

   public Image get(String imagePath) {
      return (Image)images.get(imagePath);
   }

   /**
    * Returns the number of images held in the cache.
    *
    * @return Cached images count
    */
   public int getImageTotal() {
      synchronized (LOCK) {
         return images.size();
      }
   }

   /**
    * Returns the loaded images counter.
    *
    * @return Loaded images count
    */
   public int getLoadedCount() {
      return count;
   }

   static Object getLock() {
      return LOCK;
   }

   static Hashtable getImages(ImageCache instance) {
      return instance.images;
   }

   static int incrementCount(ImageCache instance) {
      // Post-increment: this returns the count as it was before the increment.
      return instance.count++;
   }
}
