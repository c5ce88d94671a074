package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Indexed tile-based renderable.
 *
 */
public final class TiledImage extends Renderable implements Drawable {
   private String imageName;
   private int tileCount;
   private int[] tileX;
   private int[] tileY;
   private int tileWidth;
   private int tileHeight;
   private int[] frameIndexes;
   private int currentFrame;
   private boolean customFrames;
   private int imageWidth;  // total image width
   private int imageHeight;  // total image height

   /**
    * Constructs a layer based on a tile image bundle. The whole image is a single tile.
    *
    * @param imageName Image resource name
    */
   public TiledImage(String imageName) {
      // The image must already be in the cache; if it is not, get returns null and this line
      // throws.
      super(ImageCache.getInstance().get(imageName).getWidth(),
         ImageCache.getInstance().get(imageName).getHeight());

      // set properties
      imageWidth = ImageCache.getInstance().get(imageName).getWidth();
      imageHeight = ImageCache.getInstance().get(imageName).getHeight();
      layout(imageName, imageWidth, imageHeight, false);
   }

   /**
    * Constructs a layer whose single tile has the given size. The given size is used for both the
    * image width and height, and for the tile width and height.
    *
    * @param imageName Image resource name
    * @param width Total width
    * @param height Total height
    * @param x Unused
    */
   public TiledImage(String imageName, int width, int height, boolean x) {
      // Image size and tile size are equal here, so the layer has exactly one tile.
      super(width, height);

      // set properties
      imageWidth = width;
      imageHeight = height;
      layout(imageName, width, height, false);
   }

   /**
    * Constructs a layer with the given tile size over an image of the given total size.
    *
    * @param imageName Image resource name
    * @param tileWidth Width of each tile
    * @param tileHeight Height of each tile
    * @param width Total width
    * @param height Total height
    * @param x Unused
    * @throws IllegalArgumentException if the tile size is not positive or does not divide the total size
    */
   public TiledImage(String imageName, int tileWidth, int tileHeight, int width, int height, boolean x) {
      // The tile size, not the total size, is this renderable's width and height.
      super(tileWidth, tileHeight);

      // verify values
      if (tileWidth <= 0 || tileHeight <= 0 || width % tileWidth != 0
            || height % tileHeight != 0) {
         throw new IllegalArgumentException();
      }

      // set properties
      imageWidth = width;
      imageHeight = height;
      layout(imageName, tileWidth, tileHeight, false);
   }

   public String getImageName() {
      return imageName;
   }

   /**
    * Sets the current frame that will be rendered. Indexes are based on the current frame sequence
    * array.
    *
    * @param sequenceIndex Index of the desired frame
    */
   public void setFrame(int sequenceIndex) {
      // The index must lie within the current frame sequence, not within the tile count.
      if (sequenceIndex < 0 || sequenceIndex >= frameIndexes.length) { throw new IndexOutOfBoundsException(); }
      currentFrame = sequenceIndex;
   }

   /**
    * Returns the number of frames defined by the current frame sequence array.
    *
    * @return Size of the frame sequence array
    */
   public int getFrameCount() {
      return frameIndexes.length;
   }

   /**
    * Renders the current frame.
    *
    * @param g Graphics context
    * @throws NullPointerException if g is null
    * @see #setFrame
    */
   public void paint(Graphics g) {
      if (g == null) { throw new NullPointerException(); }

      // only render if visible
      if (visible) {
         // Two lookups: the frame sequence maps currentFrame to a tile, and that tile's precomputed
         // position selects the region to draw.
         g.drawRegion(ImageCache.getInstance().get(imageName), tileX[frameIndexes[currentFrame]],
            tileY[frameIndexes[currentFrame]], tileWidth, tileHeight, Sprite.TRANS_NONE, posX, posY,
            Graphics.TOP | Graphics.LEFT);
      }
   }

   /**
    * Changes tile frame sequence. The frame sequence array come into use when the <code>paint
    * </code> method gets called, at which time the current frame will be used as an index to the
    * frame sequence array.
    *
    * @param seq Ordered list of tile indexes used for each frame
    * @throws IllegalArgumentException if the sequence is zero length
    * @throws ArrayIndexOutOfBoundsException if any sequence index lies outside the acceptable range
    */
   public void setFrameSequence(int[] seq) {
      // A null sequence restores identity order, with frame i drawing tile i.
      if (seq == null) {
         // reset frame animation data
         currentFrame = 0;
         customFrames = false;

         // set default sequence order
         frameIndexes = new int[tileCount];
         for (int i = 0; i < tileCount; i++) {
            frameIndexes[i] = i;
         }

         return;
      }

      if (seq.length <= 0) { throw new IllegalArgumentException(); }

      // check for invalid values
      for (int i = 0; i < seq.length; i++) {
         // Every entry must name an existing tile, so paint can never index past tileX.
         if (seq[i] < 0 || seq[i] >= tileCount) { throw new ArrayIndexOutOfBoundsException(); }
      }

      // flag that we have custom frames
      customFrames = true;

      // copy frame sequence
      frameIndexes = new int[seq.length];
      // The sequence is copied, so later changes to the caller's array have no effect on this
      // layer.
      System.arraycopy(seq, 0, frameIndexes, 0, seq.length);
      currentFrame = 0;
   }

   /**
    * Sets the tile set bundle that will be used by this layer. The new tile set bundle may have a
    * different tile size than the current set. All properties will be updated to reflect the new
    * image bundle. A custom frame sequence and the current frame are kept unless the new set has
    * fewer tiles.
    *
    * @param imageName Tiled image resource name
    * @param tileWidth Tile width
    * @param tileHeight Tile height
    * @throws IllegalArgumentException if tile dimensions contain invalid values
    * @see #setFrameSequence
    */
   public void setTiles(String imageName, int tileWidth, int tileHeight) {
      // verify dimensions
      if (tileWidth <= 0 || tileHeight <= 0 || ImageCache.getInstance().get(imageName).getWidth() % tileWidth != 0
            || ImageCache.getInstance().get(imageName).getHeight() % tileHeight != 0) { throw new IllegalArgumentException(); }

      // calculate new tile count
      int newCount = (ImageCache.getInstance().get(imageName).getWidth() / tileWidth) *
         (ImageCache.getInstance().get(imageName).getHeight() / tileHeight);

      // Shrinking the tile set drops both the custom sequence and the current frame, because
      // either could point past the new tile count.
      boolean keepIndex = true;

      // check if current frame is permitted using the new set bundle
      if (newCount < tileCount) {
         keepIndex = false;
         customFrames = false;
      }

      // reset size and frame properties
      if (this.tileWidth != tileWidth || this.tileHeight != tileHeight) {
         setWidth(tileWidth);
         setHeight(tileHeight);
      }

      // complete reset, over the new image's size
      imageWidth = ImageCache.getInstance().get(imageName).getWidth();
      imageHeight = ImageCache.getInstance().get(imageName).getHeight();
      layout(imageName, tileWidth, tileHeight, keepIndex);
   }

   /**
    * Tiles are numbered row by row. For example, a 64x32 image with 16x16 tiles gives 4 columns
    * and 2 rows, so tile 5 sits at (16,16). The image size fields must be set before this call.
    */
   private void layout(String imageName, int width, int height, boolean keepIndex) {
      // set tiling properties
      int cols = imageWidth / width;
      int rows = imageHeight / height;
      this.imageName = imageName;
      tileWidth = width;
      tileHeight = height;
      tileCount = (cols * rows);
      tileX = new int[tileCount];
      tileY = new int[tileCount];

      // With keepIndex true and a kept custom sequence, currentFrame stays valid because the
      // sequence is unchanged.
      if (!keepIndex) currentFrame = 0;

      // reconstruct frame sequence order array
      if (!customFrames) frameIndexes = new int[tileCount];

      // calculate tile upper left X and Y values
      int frame = 0;

      for (int y = 0; y < imageHeight; y += height) {
         for (int x = 0; x < imageWidth; x += width, frame++) {
            tileX[frame] = x;
            tileY[frame] = y;

            if (!customFrames) {
               frameIndexes[frame] = frame;
            }
         }
      }
   }
}
