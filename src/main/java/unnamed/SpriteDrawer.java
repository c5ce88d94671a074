package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws sprite frames.
 *
 */
public final class SpriteDrawer {
   /**
    * This instance is never read here; every method is static.
    */
   private static final SpriteDrawer INSTANCE = new SpriteDrawer();

   /**
    * Renders a sprite frame based on the RegionTable data.
    *
    * @param g Graphics context
    * @param frame Frame name
    * @param x x position
    * @param y y position
    * @param xform Unused; the font renderer's mode is applied instead
    * @param rt RegionTable to apply
    */
   public static void drawFrame(Graphics g, String frame, int x, int y, int xform, RegionTable rt) {
      // A frame's region is {x, y, width, height} in the source image, in that order. A name not
      // in the table falls back to the "?" entry, so that entry must exist or the indexing below
      // fails.
      int[] regionData;

      // process frame regions
      regionData = (int[])rt.getRegions().get(frame);

      // check for missing frame
      if (regionData == null) {
         // fall back to the placeholder frame
         regionData = (int[])rt.getRegions().get("?");
      }

      // The image is loaded on first use, so the first draw of a table can block on image loading.
      if (ImageCache.getInstance().get(rt.getImagePath()) == null) {
         // image hasn't been loaded yet
         ImageCache.getInstance().load(rt.getImagePath());
      }

      // The transform comes from the font renderer's mode, not xform, so frames turn with the
      // text. The anchor is 0, which means top-left is not set explicitly.
      g.drawRegion(ImageCache.getInstance().get(rt.getImagePath()),
                  regionData[0], regionData[1], regionData[2], regionData[3],
         FontManager.getInstance().getTransform(), x, y, 0);
   }

   /**
    * Computes the width of a frame.
    *
    * @param frame Frame name
    * @param rt RegionTable to apply
    * @return frame width
    */
   static int frameWidth(String frame, RegionTable rt) {
      int[] regionData;

      regionData = (int[])rt.getRegions().get(frame);

      // check for missing frame
      if (regionData == null) {
         // fall back to the placeholder frame
         regionData = (int[])rt.getRegions().get("?");
      }

      // A 90 or 270 degree turn swaps width and height on screen. For example, a 10x20 region is
      // 20 wide when rotated 90 degrees.
      switch (FontManager.getInstance().getTransform()) {
         case Sprite.TRANS_NONE:
         case Sprite.TRANS_ROT180:
            return regionData[2];
         case Sprite.TRANS_ROT90:
         case Sprite.TRANS_ROT270:
            return regionData[3];
      }

      // A mirrored transform, or any mode not listed above, returns -1.
      return -1;
   }

   /**
    * Computes the height of a frame.
    *
    * @param frame Frame name
    * @param rt RegionTable to apply
    * @return frame height
    */
   static int frameHeight(String frame, RegionTable rt) {
      int[] regionData;

      // process frame regions
      regionData = (int[])rt.getRegions().get(frame);

      // check for missing frame
      if (regionData == null) {
         // fall back to the placeholder frame
         regionData = (int[])rt.getRegions().get("?");
      }

      // Mirrors frameWidth: the height is the region height unless the frame is turned 90 or 270
      // degrees.
      switch (FontManager.getInstance().getTransform()) {
         case Sprite.TRANS_NONE:
         case Sprite.TRANS_ROT180:
            return regionData[3];
         case Sprite.TRANS_ROT90:
         case Sprite.TRANS_ROT270:
            return regionData[2];
      }

      // As in frameWidth, any unlisted mode gives -1.
      return -1;
   }
}
