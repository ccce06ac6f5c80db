/*
 * Adds the definition text to a definition tile and returns it as the user text. It serializes
 * after DefinitionData's part as a two-digit length followed by the text, and reads back the same
 * way, moving the shared cursor past both.
 */
package org.example.crossword.light1.tashetz;

import org.example.crossword.light1.Direction;

/**
 * Information of a text tile - holds the definition text;
 */
public class TextData extends DefinitionData {
	private String m_text;
	
	public TextData() {
		m_type = TileDataType.Text;
	}

	
	public TextData(String text, Direction startTile, Direction dir, int wordLength) {
		super(startTile, dir, wordLength);
		m_type = TileDataType.Text;
		m_text = text;
	}

	public String getText() {
		return m_text;
	}
	
	public void setText(String text) {
		m_text = text;
	}
	
	@Override
	public StringBuffer serializeToString() {
		StringBuffer retString = new StringBuffer();
		retString.append(super.serializeToString());
		// Lengths below 10 are padded with a zero, so "sun" adds "03sun".
		if (m_text.length() < 10)
			retString.append("0");
		retString.append(m_text.length());
		retString.append(m_text);
		return retString;
	}

	@Override
	public void unserializeFromString(StringBuffer string, int[] offset) {
		super.unserializeFromString(string, offset);
		int length = Integer.parseInt(string.substring(offset[0], offset[0] + 2));
		offset[0] += 2;
		m_text = string.substring(offset[0], offset[0] + length);
		offset[0] += length;
	}

	@Override
	public String getUserText() {
		return m_text;
	}
	
}
