package org.example.crossword.light1.TileDrawers;

import android.graphics.Canvas;

import org.example.crossword.light1.tashetz.TileData;

/**
 * Defines an interface to tiledrawer, which is used to draw tiles and definition tiles
 */
public abstract class TileDrawer {
	protected final float m_width, m_height;

	/**
	 * @param height - the size of the tile (conforms to cell size)
	 * @param width - the size of the tile (conforms to cell size)
	 */
	public TileDrawer(float height, float width) {
		m_height=height;
		m_width= width;
	}
	
	/**
	 * Draw the tile
	 * @param data - the data hold by the tile
	 * @param canvas - the canvas in which the tile is being drawn
	 */
	public void drawTile (TileData data, int xPos, int yPos, Canvas canvas) {
		drawTile(data, xPos, yPos, 0.0f, 1.0f, canvas);
	}
	
	/**
	 * startPart and endPart are fractions of the cell height that bound the vertical band to draw
	 * in; 0 and 1 cover the whole cell.
	 */
	public abstract void drawTile (TileData data,int xPos, int yPos, float startPart, float endPart, Canvas canvas);
}
