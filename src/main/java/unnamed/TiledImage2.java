package unnamed;

import javax.microedition.lcdui.game.TiledLayer;

/**
 * Tiled layer over an image from the ImageCache, loaded there if missing.
 */
public class TiledImage2 extends TiledLayer {

    public TiledImage2(int columns, int rows, String imagePath, int tileWidth, int tileHeight) {
        super(columns, rows, Sprite.image(imagePath), tileWidth, tileHeight);
    }
}
