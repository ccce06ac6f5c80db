/*
 * Draws a definition tile's arrow. drawTile turns the tile's cell, its arrow offsets, its start
 * direction and its vertical slice into a start point. drawArrow then draws one stroke along the
 * start direction, adds a second stroke when the word direction differs, and finishes with a
 * two-stroke head. Subclasses call drawTile first and then paint their own content on top.
 */
package org.example.crossword.light1.TileDrawers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.example.crossword.light1.Direction;
import org.example.crossword.light1.tashetz.DefinitionData;
import org.example.crossword.light1.tashetz.TileData;

public class DefinitionDrawer extends TileDrawer{
	private int m_arrColor = Color.BLACK;
	private int m_arrSize = 16;
	private int m_headSize = 12;

	public DefinitionDrawer(float height, float width) {
		super(height, width);
	}
	
	public void setArrColor (int color) {
		m_arrColor = color;
	}
	
	@Override
	public void drawTile (TileData data, int xPos, int yPos, float startPart, float endPart, Canvas canvas) {
		DefinitionData defData = (DefinitionData)data;
		Direction startDir = defData.getStartDir();
		Direction dir = defData.getDir();

		int xOffset = defData.getOffsetX();
		int yOffset = defData.getOffsetY();
		float sizedHeight = m_height*(endPart-startPart);		
		// The start point sits inside the slice between startPart and endPart. With m_height 40,
		// startPart 0.5, endPart 1 and a start direction whose getY() is 0, sizedHeight is 20 and
		// the point lands 30 below the cell top, the middle of the lower half.
		float yStart = startPart*m_height+m_height*(yPos+yOffset)+((startDir.getY()+1.0f)*sizedHeight/2.0f);
		float xStart = m_width*(xPos+xOffset+((startDir.getX()+1.0f)/2.0f));
		
		drawArrow(xStart, yStart, startDir, dir, canvas);

	}

	private void drawArrow(float xStart, float yStart, Direction startDir, Direction endDir, Canvas canvas) {
		// A new Paint is built on each call, so a colour passed to setArrColor takes effect from
		// the next tile drawn.
		Paint paint = new Paint();
		paint.setColor(m_arrColor);
		paint.setDither(true);
		paint.setStrokeWidth(1f);
		float xEnd = xStart+m_arrSize*startDir.getX();
		float yEnd = yStart+m_arrSize*startDir.getY();
		double angle = Math.atan2(yEnd-yStart, xEnd-xStart);
		canvas.drawLine(xStart, yStart, xEnd, yEnd, paint);
		if(!startDir.equals(endDir)){
			float xMid = xEnd;
			float yMid = yEnd;
			xEnd = xEnd+m_arrSize*endDir.getX();
			yEnd = yEnd+m_arrSize*endDir.getY();
			// The angle is taken again from the second stroke so the head follows the word
			// direction.
			angle = Math.atan2(yEnd-yMid, xEnd-xMid);
			canvas.drawLine(xMid, yMid, xEnd, yEnd, paint);
		}

		paint.setStrokeWidth(1f);		
		// Each head stroke runs back from the tip at PI/6 to one side of the last stroke's angle.
		canvas.drawLine(xEnd, yEnd, (float)(xEnd-m_headSize*Math.cos(angle-Math.PI/6)), (float)(yEnd-m_headSize*Math.sin(angle-Math.PI/6)), paint);
		canvas.drawLine(xEnd, yEnd, (float)(xEnd-m_headSize*Math.cos(angle+Math.PI/6)), (float)(yEnd-m_headSize*Math.sin(angle+Math.PI/6)), paint);
	}



}
