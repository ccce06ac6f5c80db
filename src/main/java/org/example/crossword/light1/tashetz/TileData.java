/*
 * Base of all tile data: a type tag, a block size in cells that defaults to 1 by 1, and a pair of
 * methods. One writes the tile to a string; the other reads it back from a buffer, starting at the
 * cursor held in offset[0].
 */
package org.example.crossword.light1.tashetz;

/**
 * A general information class of a tile
 */
public abstract class TileData {
	protected TileDataType m_type;
	protected int m_multWidth=1;
	protected int m_multHeight=1;
	
	
	public TileDataType getType() {
		return m_type;
	}
	
	public boolean isDefinition() {
		return false;
	}
	
	
	public abstract StringBuffer serializeToString();
	public abstract void unserializeFromString(StringBuffer string, int[] offset);

	public static enum TileDataType {
		Parasite   (0x0), 
		Letter     (0x1), 
		Text       (0x2), 
		Image      (0x3),
		Multiple   (0x4),
		EmptyLetter(0x5);
		 
		private int m_code;
		
		private TileDataType(int code) {
			m_code = code;
		}
	 
		public int getCode() {
			return m_code;
		}
	 
		/**
		 * Linear search over the codes; an unknown code returns null.
		 */
		public static TileDataType fromCode(int code) {
			for (TileDataType type : values()) {
		    if(type.m_code==code) {
		    	return type;
		    }
			}
			return null;
		}
	}
}
