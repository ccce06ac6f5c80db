/*
 * Holds a letter cell's letter, a hint flag, and the definitions the cell belongs to. The
 * definitions are kept as two parallel lists, positions and ids, which addDef fills together.
 * m_curr selects the active definition: getDef and getDefId read it, and switchDef rotates it.
 * Only the letter is serialized, as one character.
 */
package org.example.crossword.light1.tashetz;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * Information of a letter tile - holds the letter, as well as the positions and ids
 * of the definitions it belongs to;
 */
public class LetterData extends TileData {
	private String m_letter;
	private ArrayList<Point> m_defs;
	private ArrayList<Integer> m_defIndex;
	private int m_curr;
	private boolean m_hinted;

	public LetterData() {
		m_curr = 0;
		m_type = TileDataType.Letter;
		m_defs = new ArrayList<Point>();
		m_defIndex = new ArrayList<Integer>();
		m_hinted = false;
	}
	
	public LetterData(String letter) {
		m_curr = 0;
		m_type = TileDataType.Letter;
		m_letter = letter;
		m_hinted = false;
		m_defs = new ArrayList<Point>();
		m_defIndex = new ArrayList<Integer>();
	}
	
	public String getLetter() {
		return m_letter;
	}

	public void setLetter(String letter) {
		m_letter = letter;
	}

	public void empty() {
		m_letter = " ";
	}
	
	@Override
	public StringBuffer serializeToString() {
		StringBuffer retString = new StringBuffer();
		retString.append(m_letter);
		return retString;
	}

	public void addDef(Point defPos){
		addDef(defPos, 0);
	}
	
	public void addDef(Point defPos, int id) {
		m_defs.add(defPos);
		m_defIndex.add(id);
	}

	public Point getDef() {
		return m_defs.get(m_curr);
	}
	

	public int getDefId() {
		return m_defIndex.get(m_curr);
	}
	
	public int getDefId(Point def) {
		return m_defIndex.get(m_defs.indexOf(def));
	}
	
	public boolean isMyDef(int row, int col) {
		// The point is built with row as x and col as y, so stored positions must use that order
		// for contains to match.
		return m_defs.contains(new Point(row, col));
	}
	
	public void switchDef() {
		// Wraps to 0 after the last definition; with no definitions, the modulo by zero throws
		// ArithmeticException.
		m_curr = (m_curr + 1)%m_defs.size();
	}
	
	
	@Override
	public void unserializeFromString(StringBuffer string, int[] offset) {
		// Reads exactly one character, so a letter must be a single char to round-trip.
		m_letter = string.substring(offset[0],offset[0]+1);
		++offset[0];
	}
	
	@Override
	public String toString() {
		return m_letter + "";
	}

	@Override
	public boolean equals(Object obj) {
		// Compares letters only; definitions and the hint flag play no part.
		return m_letter.equals(((LetterData)obj).m_letter);
	}

	
	public boolean isHinted() {
		return m_hinted;
	}

	public void setHinted() {
		this.m_hinted = true;
	}
}
