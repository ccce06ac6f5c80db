/*
 * Holds several text definitions for one tile, plus the index m_curr of the current one. The
 * direction, word length, offset and user-text getters answer for the current definition, while
 * the block size stays this tile's own. Serialization writes this tile's size, the count as one
 * character and then each definition's string in list order. Reading rebuilds the list the same
 * way.
 */
package org.example.crossword.light1.tashetz;

import java.util.ArrayList;

import org.example.crossword.light1.Direction;

/**
 * Information of a multiple-clues tile - a list of text definitions
 * and the currently selected one;
 */
public class MultipleData extends DefinitionData {
	private ArrayList<TextData> m_list;
	private int m_curr;

	public MultipleData() {
		m_list = new ArrayList<TextData>();
		m_type = TileDataType.Multiple;
		m_curr = 0;

	}
	
	public MultipleData(TextData... datas) {
		m_list = new ArrayList<TextData>();
		m_type = TileDataType.Multiple;
		
		for (int i=0; i<datas.length; ++i) {
			m_list.add(datas[i]);
		}
		m_curr = 0;
	}

	public int getDefCount(){
		return m_list.size();
	}
	
	public TextData getDef (int i){
		return m_list.get(i);
	}
	
	public void setCurrItem(int item) {
		m_curr = item;
	}
	
	public void switchItem() {
		// Wraps to the first definition after the last; an empty list makes the modulo throw
		// ArithmeticException.
		m_curr = (m_curr+1)%m_list.size();
	}
	
	public void switchItem(int index){
		m_curr = index;
	}
	
	@Override
	public StringBuffer serializeToString() {
		StringBuffer retString = new StringBuffer();
		retString.append(serializeSize());
		// The count is read back as a single character, so it round-trips only up to 9.
		retString.append(m_list.size());
		for (TextData tile : m_list) {
			retString.append(tile.serializeToString());
		}
		return retString;
	}

	@Override
	public void unserializeFromString(StringBuffer string, int[] offset) {
		unserializeSize( string, offset);
		int length = Integer.parseInt(string.substring(offset[0], offset[0] + 1));
		++offset[0];
		
		// Definitions are appended, so this expects an empty list, as a fresh MultipleData has.
		// m_curr is not stored and keeps its value.
		for (int i=0; i<length; ++i) {
			TextData tile = new TextData();
			tile.unserializeFromString(string, offset);
			m_list.add(tile);
		}
	}
	
	@Override
	public String getUserText() {
		return m_list.get(m_curr).getUserText();
	}
	
	@Override
	public Direction getStartDir(){
		return m_list.get(m_curr).getStartDir();
	}
	@Override
	public Direction getDir(){
		return m_list.get(m_curr).getDir();
	}
	@Override
	public int getWordLength() {
		return m_list.get(m_curr).getWordLength();
	}
	@Override
	public int getOffsetX() {
		return m_list.get(m_curr).getOffsetX();
	}
	
	@Override
	public int getOffsetY() {
		return m_list.get(m_curr).getOffsetY();
	}
}
