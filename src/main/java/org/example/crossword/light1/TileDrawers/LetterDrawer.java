/*
 * Draws a letter tile's string centred in its cell, or in a vertical slice of the cell, with one
 * Paint set up in the constructor.
 */
package org.example.crossword.light1.TileDrawers;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.example.crossword.light1.tashetz.LetterData;
import org.example.crossword.light1.tashetz.TileData;

public class LetterDrawer extends TileDrawer{
	private final Paint m_foreground;
	private final Paint.FontMetrics m_fontMetric;

	public LetterDrawer(float height, float width, int bgColor) {
		super(height, width);
	    m_foreground = new Paint(Paint.ANTI_ALIAS_FLAG);
	    m_foreground.setColor(bgColor);
	    m_foreground.setTextSize(height*0.75f);
	    // Glyphs are stretched horizontally by width/height so they follow the cell's shape.
	    m_foreground.setTextScaleX(width/height);
	    m_foreground.setTextAlign(Paint.Align.CENTER);

	    m_fontMetric = m_foreground.getFontMetrics();
	}
	
	@Override
	public void drawTile (TileData data, int xPos, int yPos, float startPart, float endPart, Canvas canvas) {

		float x = m_width/2.0f;
		float sizedHeight = m_height*(endPart-startPart);
		// Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
		// until the glyph box is centred on the slice's middle.
		float y = (startPart*m_height + sizedHeight/2.0f ) - (m_fontMetric.ascent + m_fontMetric.descent)/2;
		canvas.drawText(((LetterData)data).getLetter(), xPos * m_width + x, yPos * m_height + y, m_foreground);
	}

}
