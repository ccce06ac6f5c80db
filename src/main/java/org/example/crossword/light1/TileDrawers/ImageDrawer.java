/*
 * Draws an image definition. It draws the arrow through DefinitionDrawer first, then looks the
 * tile's source name up as a bundled drawable. If no drawable matches, it asks ImageManager for
 * the image, and finally scales the bitmap over the tile's whole block.
 */
package org.example.crossword.light1.TileDrawers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.example.crossword.light1.ImageManager;
import org.example.crossword.light1.ResourcesPublisher;
import org.example.crossword.light1.tashetz.DefinitionData;
import org.example.crossword.light1.tashetz.ImageData;
import org.example.crossword.light1.tashetz.TileData;

public class ImageDrawer extends DefinitionDrawer{

	public ImageDrawer(float height, float width) {
		super(height, width);
	}
	
	@Override
	public void drawTile (TileData data, int xPos, int yPos, float startPart, float endPart, Canvas canvas) {
		super.drawTile(data, xPos, yPos, startPart, endPart, canvas);
		
		String faceName = ((ImageData)data).getSource();
		
		Bitmap bmp = null;
		Resources res = ResourcesPublisher.getInstance().getResources();
		// Resources.getIdentifier returns 0 when no drawable resource has this name.
		int imgSrc = res.getIdentifier(faceName, "drawable", ResourcesPublisher.getInstance().getPackageName());
		// not a bundled drawable: fall back to the image manager
		if (imgSrc == 0) {
			bmp = ImageManager.getInstance().getImage(faceName);
		} else {
			bmp = BitmapFactory.decodeResource(res, imgSrc);
		}
		int multHeight = ((DefinitionData)data).getMultHeight();
		int multWidth = ((DefinitionData)data).getMultWidth();
		// The rectangle starts at the tile's own cell and spans multWidth by multHeight cells. The
		// arrow offsets and the startPart/endPart slice play no part here.
		RectF dst = new RectF(xPos * m_width, yPos* m_height, xPos * m_width + m_width * multWidth, yPos* m_height + m_height * multHeight);
		// With a null source rectangle, the whole bitmap is scaled into dst.
		canvas.drawBitmap(bmp, null, dst, null);

	}

}
