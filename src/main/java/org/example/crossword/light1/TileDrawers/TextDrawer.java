/*
 * Draws a text definition. After DefinitionDrawer draws the arrow, it trims the text and breaks it
 * into short lines with getWords. When the language resource is "hebrew" and the swap flag is set,
 * it reverses each line's characters. It then spreads the lines evenly down the tile's block,
 * centred across the block's width.
 */
package org.example.crossword.light1.TileDrawers;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import org.example.crossword.light1.R;
import org.example.crossword.light1.ResourcesPublisher;
import org.example.crossword.light1.tashetz.TextData;
import org.example.crossword.light1.tashetz.TileData;

public class TextDrawer extends DefinitionDrawer {
	private final Paint m_foreground;
	private final Paint.FontMetrics m_fontMetric;

	public TextDrawer(float height, float width, int bgColor) {
		super(height, width);
		m_foreground = new Paint(Paint.ANTI_ALIAS_FLAG);
		m_foreground.setColor(bgColor);
		// Text height is a fifth of the cell height, against three quarters in LetterDrawer.
		m_foreground.setTextSize(height * 0.2f);
		m_foreground.setTextScaleX(width / height);
		m_foreground.setTextAlign(Paint.Align.CENTER);

		m_fontMetric = m_foreground.getFontMetrics();
	}

	@Override
	public void drawTile(TileData data, int xPos, int yPos, float startPart,
			float endPart, Canvas canvas) {
		super.drawTile(data, xPos, yPos, startPart, endPart, canvas);
		TextData textTile = (TextData) data;
		int multHeight = textTile.getMultHeight();
		int multWidth = textTile.getMultWidth();
		String text = textTile.getText();
		text = text.trim();

		ArrayList<String> words = getWords(text);
		String language = ResourcesPublisher.getInstance().getResources()
				.getString(R.string.language);
		if (language.equals("hebrew")
				&& ResourcesPublisher.getInstance().getSwapHebrew())
			words = switchRTL(words);

		float x = (multWidth * m_width) / 2;
		for (int i = 0; i < words.size(); i++) {
			float sizedHeight = multHeight * m_height
					* (endPart - startPart);
			float startPosition = multHeight * startPart * m_height;
			// Line i of n sits at (i+1)/(n+1) of the slice, measured from a start scaled by
			// multHeight. With two lines and a slice 60 high, the lines centre 20 and 40 down, and
			// the font metric term centres each glyph box on its point.
			float y = ((i + 1) * sizedHeight / (words.size() + 1))
					+ startPosition
					- (m_fontMetric.ascent + m_fontMetric.descent)
					/ 2;
			canvas.drawText(words.get(i), xPos * m_width + x,
					yPos * m_height + y, m_foreground);
		}
	}

	private ArrayList<String> switchRTL(ArrayList<String> words) {
		// Reverses the characters within each line; the order of the lines stays the same.
		ArrayList<String> retArray = new ArrayList<String>();
		for (String word : words) {
			StringBuffer retWord = new StringBuffer();
			for (int i = word.length() - 1; i >= 0; i--)
				retWord.append(word.charAt(i));
			retArray.add(retWord.toString());
		}
		return retArray;
	}

	protected ArrayList<String> getWords(String text) {
		final int MAX_CHARS_IN_LINE = 8;
		ArrayList<String> words = new ArrayList<String>();
		int i = 0;
		int oldI = 0;
		// Splits on single spaces, so two spaces in a row give an empty entry, and text with no
		// space gives a single entry.
		i = text.indexOf(' ', oldI);
		while (i != -1) {
			words.add(text.substring(oldI, i));
			oldI = i + 1;
			i = text.indexOf(' ', oldI);
		}
		words.add(text.substring(oldI));

		// join pairs of short neighbouring words into one line
		ArrayList<String> unified = new ArrayList<String>();
		int index = 0;
		while (index < words.size()) {
			// A word joins the next only if their lengths add up to less than 8, and then both are
			// skipped, so a line holds at most two words. For example "ab cd efghij" becomes "ab
			// cd" and "efghij", while two four-letter words stay apart.
			if (index == words.size() - 1)
				unified.add(words.get(index));
			else if (words.get(index).length()
					+ words.get(index + 1).length() < MAX_CHARS_IN_LINE) {
				unified.add(words.get(index) + " " + words.get(index + 1));
				index++;
			} else
				unified.add(words.get(index));
			index++;
		}
		return unified;
	}
}
