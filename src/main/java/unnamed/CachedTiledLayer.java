package unnamed;

import javax.microedition.lcdui.game.TiledLayer;

/**
 * Tiled layer over an image from the ImageCache, loaded there if missing.
 */
public class CachedTiledLayer extends TiledLayer {

    public CachedTiledLayer(int columns, int rows, String imagePath, int tileWidth, int tileHeight) {
        // As TiledLayer requires, the tile width and height must divide the image's width and
        // height exactly.
        super(columns, rows, Sprite.image(imagePath), tileWidth, tileHeight);
    }
}
