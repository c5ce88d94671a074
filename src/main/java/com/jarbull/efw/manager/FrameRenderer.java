package com.jarbull.efw.manager;

import javax.microedition.lcdui.game.TiledLayer;

/**
 * Writes tile indexes into a TiledLayer.
 */
public final class FrameRenderer {

    private FrameRenderer() {
    }

    /**
     * Puts cells across row 0; a null layer is left alone.
     */
    public static void setCells(TiledLayer layer, int[] cells) {
        if (layer == null) {
            return;
        }
        for (int i = 0; i < cells.length; i++) {
            // i is the column, so cells may hold no more entries than the layer has columns.
            layer.setCell(i, 0, cells[i]);
        }
    }

    /**
     * Puts cells row by row.
     */
    public static void fillCells(TiledLayer layer, int[][] cells) {
        // Unlike setCells there is no null check, and each row may be a different length.
        for (int row = 0; row < cells.length; row++) {
            for (int col = 0; col < cells[row].length; col++) {
                layer.setCell(col, row, cells[row][col]);
            }
        }
    }
}
