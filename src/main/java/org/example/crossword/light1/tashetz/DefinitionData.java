/*
 * Holds what every definition tile shares: start and word directions, word length, block size and
 * the cell offsets of its arrow. It writes these as a compact string of digits and reads them
 * back. serializeToString writes the size, then offsets only for a tile larger than 1×1, then the
 * two direction codes and a two-digit word length. unserializeFromString reads the same fields in
 * the same order, and subclasses append their own fields after this part.
 */
package org.example.crossword.light1.tashetz;

import org.example.crossword.light1.Direction;

public abstract class DefinitionData extends TileData {
	protected Direction m_startTile, m_direction;
	protected int m_wordLength;
	/**
	 * Offsets in cells that DefinitionDrawer adds to the tile position when it places the arrow.
	 */
	protected int m_offsetX = 0, m_offsetY = 0;

	public DefinitionData() {
	}

	public DefinitionData(Direction startTile, Direction dir, int wordLength) {
		m_startTile = startTile;
		m_direction = dir;
		m_wordLength = wordLength;
	}

	public DefinitionData(Direction startTile, Direction dir, int multHeight, int multWidth, int wordLength) {
		m_startTile = startTile;
		m_direction = dir;
		m_multHeight = multHeight;
		m_multWidth = multWidth;
		m_wordLength = wordLength;
	}
	
	public int getMultHeight() {
		return m_multHeight;
	}

	public int getMultWidth() {
		return m_multWidth;
	}

	public boolean isNormalSize() {
		return (m_multHeight == 1 && m_multWidth == 1);
	}

	public void setMultHeight(int multHeight) {
		m_multHeight=multHeight;
	}
	
	public void setMultWidth(int multWidth) {
		m_multWidth = multWidth;
	}

	/**
	 * Returns this so the call can be chained after a constructor.
	 */
	public DefinitionData setSize(int multHeight, int multWidth, int offsetX, int offsetY) {
		m_multHeight = multHeight;
		m_multWidth = multWidth;
		m_offsetX = offsetX;
		m_offsetY = offsetY;
		return this;
	}

	public int getOffsetX() {
		return m_offsetX;
	}
	
	public int getOffsetY() {
		return m_offsetY;
	}

	public abstract String getUserText ();
	
	public Direction getStartDir(){
		return m_startTile;
	}
	
	public Direction getDir(){
		return m_direction;
	}
	
	public int getWordLength(){
		return m_wordLength;
	}
	
	@Override
	public StringBuffer serializeToString() {
		StringBuffer retString = new StringBuffer();
		retString.append(serializeSize());
		if (!isNormalSize()) {
			retString.append(m_offsetX);
			retString.append(m_offsetY);
		}
		retString.append(m_startTile.getCode());
		retString.append(m_direction.getCode());
		// For example, a 1×1 tile with direction codes 2 and 3 and word length 5 writes "0", "2",
		// "3" and "05", giving "02305".
		if (m_wordLength < 10)
			retString.append("0");
		retString.append(m_wordLength);
		return retString;
	}

	@Override
	public void unserializeFromString(StringBuffer string, int[] offset) {
		// The size is read first because isNormalSize then decides whether two offset digits
		// follow. offset[0] is the cursor and moves past each character read. Every field except
		// the two-character word length is one character, so sizes, offsets and direction codes
		// round-trip only as single digits.
		unserializeSize ( string, offset);
		if (!isNormalSize()) {
			m_offsetX = Integer.parseInt(string.substring(offset[0], offset[0] + 1));
			++offset[0];
			m_offsetY = Integer.parseInt(string.substring(offset[0], offset[0]+ 1));
			++offset[0];
		}
		m_startTile = Direction.fromCode(Integer.parseInt(string.substring(offset[0], offset[0] + 1)));
		++offset[0];
		m_direction = Direction.fromCode(Integer.parseInt(string.substring(offset[0], offset[0] + 1)));
		++offset[0];
		m_wordLength = Integer.parseInt(string.substring(offset[0], offset[0] + 2));
		offset[0] += 2;
	}

	protected StringBuffer serializeSize() {
		StringBuffer retString = new StringBuffer();
		if (isNormalSize())
			retString.append("0");
		else {
			retString.append(m_multHeight);
			retString.append(m_multWidth);
		}
		return retString;
	}

	protected void unserializeSize(StringBuffer string, int[] offset) {
		int multHeight = Integer.parseInt(string.substring(offset[0], offset[0] + 1));
		++offset[0];
		
		// a leading 0 marks a normal-sized tile with no width digit
		if (multHeight != 0) {
			m_multHeight = multHeight;
			m_multWidth = Integer.parseInt(string.substring(offset[0], offset[0] + 1));
			++offset[0];
		}
	}

	@Override
	public boolean isDefinition() {
		return true;
	}
	
	@Override
	public String toString() {
		return "D";
	}
}
