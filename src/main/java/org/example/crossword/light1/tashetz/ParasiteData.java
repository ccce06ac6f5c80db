/*
 * Marks a cell with no content of its own and records an x and y base offset. It writes an empty
 * string and reads nothing, so the offsets are not stored and the read cursor in offset[0] stays
 * where it was.
 */
package org.example.crossword.light1.tashetz;

public class ParasiteData extends TileData {
	private int m_xFatherOffset = 0;
	private int m_yFatherOffset = 0;

	public ParasiteData (){
		m_type = TileDataType.Parasite;
	}

	public int getBaseOffsetX() {
		return m_xFatherOffset;
	}
	
	public int getBaseOffsetY() {
		return m_yFatherOffset;
	}

	public void setBaseOffsetX(int x) {
		m_xFatherOffset = x;
		return;
	}
	
	public void setBaseOffsetY(int y) {
		m_yFatherOffset = y;
		return;
	}

	@Override
	public StringBuffer serializeToString() {
		return (new StringBuffer(""));
	}
	
	@Override
	public String toString() {
		return "P";
	}

	@Override
	public void unserializeFromString(StringBuffer string, int[] offset) {}

	@Override
	public boolean equals(Object other) {
		// Every ParasiteData compares equal to any other ParasiteData.
		return other instanceof ParasiteData;
	}

	
}
