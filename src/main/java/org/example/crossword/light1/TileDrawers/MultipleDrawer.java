/*
 * Draws a tile that holds several text definitions. It splits the block into defCount equal
 * horizontal bands with separator lines. It then hands each definition, with its share of the
 * vertical slice, to the drawer the factory returns for that definition's type.
 */
package org.example.crossword.light1.TileDrawers;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.example.crossword.light1.Factories.TileDrawerFactoryImpl;
import org.example.crossword.light1.tashetz.MultipleData;
import org.example.crossword.light1.tashetz.TextData;
import org.example.crossword.light1.tashetz.TileData;

public class MultipleDrawer extends DefinitionDrawer{
	int m_lineColor;
	
	public MultipleDrawer(float height, float width, int lineColor) {
		super(height, width);
		m_lineColor = lineColor;
	}

	@Override
	public void drawTile(TileData data, int xPos, int yPos, float startPart,
			float endPart, Canvas canvas) {
		MultipleData multTile = (MultipleData)data;
		int multHeight = multTile.getMultHeight();
		int multWidth = multTile.getMultWidth();
		int defCount = multTile.getDefCount();
		Paint paint = new Paint();
		paint.setColor(m_lineColor);
		//draw lines
		for (int i = 1; i < defCount; i++){
			// Lines go at i/defCount of the block height. With defCount 3, multHeight 1 and
			// m_height 60 they land 20 and 40 below the top, and zero or one definition draws no
			// line.
			float y = yPos*m_height+(float)i/defCount*m_height*multHeight;
			float x = xPos*m_width;
			canvas.drawLine(x, y, x+m_width*multWidth, y, paint);
		}
		
		for (int i = 0; i < defCount; i++){
			TextData textTile = multTile.getDef(i);
			// The drawer is chosen per definition from its own type, not from this tile's type.
			TileDrawer textDrawer = TileDrawerFactoryImpl.getInstance().getTileDrawer(textTile.getType());
			// Each definition gets the i-th of defCount equal slices of the range between
			// startPart and endPart.
			float textStartPart = startPart+((endPart-startPart)*((float)i/defCount));
			float textEndPart = startPart+((endPart-startPart)*((float)(i+1)/defCount));
			textDrawer.drawTile(textTile, xPos, yPos, textStartPart, textEndPart, canvas);
		}
	}


}
