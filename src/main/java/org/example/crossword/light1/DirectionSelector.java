package org.example.crossword.light1;

import org.example.crossword.light1.tashetz.TileData;

/**
 * a class to get the direction of the next letter tile to mark
 */
public class DirectionSelector {

	// -----------------------------------------------
	// members
	// -----------------------------------------------
	private Direction m_setDirection = null;
	/**
	 * Only used while m_setDirection is non-null.
	 */
	private int m_steps;
	private Direction m_firstChoice = Direction.Right;
	private Direction m_secondChoice = Direction.Down;
	private Puzzle m_puzzle;
	
	// -----------------------------------------------
	// Set the puzzle 
	// -----------------------------------------------
	public void setPuzzle(Puzzle puzzle){
		m_puzzle = puzzle;
	}
	
	// -----------------------------------------------
	// Set first/second choice
	// -----------------------------------------------
	public void setFirstChoice(Direction dir){
		m_firstChoice = dir;
	}
	
	public void setSecondChoice(Direction dir){
		m_secondChoice = dir;
	}
	
	// -------------------------------------------
	// Set the direction to choose - 
	// -------------------------------------------
	public void setDirection(Direction dir, int steps){
		m_setDirection = dir;
		m_steps = steps;
	}
	
	// ------------------------------------------
	// Get the next tile position
	// ------------------------------------------
	public Direction getNextTile(int x, int y){
		
		boolean isSelected;
		// None is returned when no direction leads to a letter tile, or on the call that uses up
		// the forced direction.
		Direction returnDir = Direction.None;
		// If the forced direction is blocked, the first and second choices are used instead, and
		// the forced direction stays set for later calls.
		if ((m_setDirection != null) && (checkValidity(x, y, m_setDirection))){
			// check if forced direction still has steps left
			m_steps--;
			// The call that brings the count to zero returns None. With steps = 3, two calls
			// return the forced direction and the third returns None.
			returnDir = (m_steps == 0)?
					returnDir : m_setDirection;
			// once its steps are used up, the forced direction is dropped
			m_setDirection = (m_steps == 0)? null : m_setDirection;
			
		}
		else{
			// check if first choice is valid
			isSelected = checkValidity(x, y, m_firstChoice);
			if (isSelected){
				returnDir = m_firstChoice; }
			else{
				isSelected = checkValidity(x, y, m_secondChoice);
				if (isSelected){
					returnDir = m_secondChoice; }
			}
		}
		return returnDir;
	}

	// ----------------------------------------------------------------
	// check validity of one direction
	// ----------------------------------------------------------------
	private boolean checkValidity(int x, int y, Direction d){
		// m_puzzle must be set first. The new position is the current one moved by the direction's
		// x/y offset.
		int nextX = x + d.getX();
		int nextY = y + d.getY();
		
		// valid only if inside the board and a letter tile
		return (nextY >= 0 && nextX >= 0 && nextY < m_puzzle.getRowsCount() && nextX < m_puzzle.getColsCount()) &&
				(m_puzzle.getTileData(nextX, nextY).getType().equals(TileData.TileDataType.Letter));
	}
}
