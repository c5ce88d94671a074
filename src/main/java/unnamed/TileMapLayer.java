/*
 * A TiledLayer whose grid comes from cells: cells.length rows of cells[0].length columns, square
 * tiles of tileSize, contents copied by FrameRenderer.fillCells; cells needs at least one row.
 */
package unnamed;

import com.jarbull.efw.manager.FrameRenderer;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

public final class TileMapLayer
extends TiledLayer {
    public int offset;

    public TileMapLayer(Image image, int[][] cells, int tileSize, int offset, LayerManager layerManager) {
        super(cells[0].length, cells.length, image, tileSize, tileSize);
        this.offset = offset;
        FrameRenderer.fillCells(this, cells);
    }

    public final int getRight() {
        return this.getX() + this.getWidth();
    }
}
