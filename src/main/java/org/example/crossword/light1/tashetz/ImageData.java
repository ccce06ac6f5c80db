/*
 * Adds an image source name to a definition tile. It serializes after DefinitionData's part as a
 * two-digit length followed by the name, so "cat" adds "03cat".
 */
package org.example.crossword.light1.tashetz;

import org.example.crossword.light1.Direction;
import org.example.crossword.light1.R;
import org.example.crossword.light1.ResourcesPublisher;

/**
 * Information of an image tile - its kind and the direction of the word it defines
 */
public class ImageData extends DefinitionData {
	protected String m_source;

	/**
	 * Used before unserializeFromString, which fills in the remaining fields.
	 */
	public ImageData() {
		m_type = TileDataType.Image;
	}
	
	/**
	 * @param source - the image location
	 */
	public ImageData(String source, Direction startTile, Direction dir, int wordLength) {
		super(startTile, dir, wordLength);
		m_type = TileDataType.Image;
		m_source = source;
	}

	public String getSource() {
		return m_source;
	}
	
	@Override
	public String getUserText() {
		// The user text is one fixed resource string, whatever the source is.
		return ResourcesPublisher.getInstance().getResources().getString(R.string.person_user_text);
	}
	
	
	@Override
	public StringBuffer serializeToString() {
		StringBuffer retString = new StringBuffer();
		retString.append(super.serializeToString());
		if (m_source.length() < 10)
			retString.append("0");
		retString.append(m_source.length());
		retString.append(m_source);
		return retString;
	}

	@Override
	public void unserializeFromString(StringBuffer string, int[] offset) {
		super.unserializeFromString(string, offset);
		// The two-digit length gives how many of the following characters form the name; the
		// cursor moves past both.
		int length = Integer.parseInt(string.substring(offset[0], offset[0] + 2));
		offset[0] += 2;
		m_source = string.substring(offset[0], offset[0] + length);
		offset[0] += length;
	}
	
}
