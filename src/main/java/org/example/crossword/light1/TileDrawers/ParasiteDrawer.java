/*
 * Draws nothing: drawTile is empty, so a cell with this tile keeps whatever is already on the
 * canvas.
 */
package org.example.crossword.light1.TileDrawers;

import android.graphics.Canvas;

import org.example.crossword.light1.tashetz.TileData;

public class ParasiteDrawer extends TileDrawer {

	public ParasiteDrawer(float height, float width) {
		super(height, width);
	}

	@Override
	public void drawTile(TileData data, int xPos, int yPos, float startPart,
			float endPart, Canvas canvas) {
	}

}
