package org.example.crossword.light1;

import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.example.crossword.light1.Factories.TileDataSerializerImpl;
import org.example.crossword.light1.tashetz.DefinitionData;
import org.example.crossword.light1.tashetz.ImageData;
import org.example.crossword.light1.tashetz.LetterData;
import org.example.crossword.light1.tashetz.MultipleData;
import org.example.crossword.light1.tashetz.ParasiteData;
import org.example.crossword.light1.tashetz.TileData;

/**
 * Grid of tiles stored row-major as m_puzzle[row][col], while the public accessors take (col,
 * row); keep that order when indexing.
 */
public class Puzzle 
{
	
	private TileData[][] m_puzzle; 
	private int m_rows;
	private int m_cols;

		/**
		 * Leaves the grid null; call unserializeFromString before any other method.
		 */
		public Puzzle()
		{
			
		}
		
		/**
		 * Initialize the puzzle.
		 * @param rows
		 * @param cols
		 */
		public Puzzle(int rows, int cols)
		{	
			m_rows = rows;
			m_cols = cols;
			
			// Every cell starts null until setTileData or unserialization fills it; the loops in
			// this class dereference each cell and assume none is left empty.
			m_puzzle = new TileData[rows][cols];
			
		}
	
		/**
		 * returns the TileData in column col of row row.
		 * @param col
		 * @param row
		 * @return
		 */
		public TileData getTileData(int col, int row)
		{
			return m_puzzle[row][col];
		}
		
		/**
		 * Set the TileData in column col of row row to tile.
		 * @param col
		 * @param row
		 * @param tile
		 */
		public void setTileData(int col, int row, TileData tile)
		{
			m_puzzle[row][col] = tile;
		}
		
		/**
		 * return the count of the rows.
		 * @return
		 */
		public int getRowsCount()
		{
			return m_rows;
		}
		
		/** 
		 * return the count of the cols.
		 * @return
		 */
		public int getColsCount()
		{
			return m_cols;
		}
		
		
		/**
		 * Initialize the data in the tiles, for example - set the the LetterDatas with number tiles their definitions.
		 */
		public void initData()
		{
			// Visits every definition tile and registers it with each letter tile of its word,
			// then tells the cells covered by an oversized definition how far back their base tile
			// lies.
			for (int i = 0; i < m_rows; i++)
			{
				for (int j = 0; j < m_cols; j++)
				{
					if (j == 10)
					 {
						System.out.println();
					 }
					
					TileData data = m_puzzle[i][j];
					
					if (data.isDefinition())
					{
						DefinitionData defData = (DefinitionData)data;
						
						if (data.getType().equals(TileData.TileDataType.Multiple))
						{
							MultipleData mData = (MultipleData)data;
							
							// A multiple tile holds several definitions; each is registered under
							// its own index k so a letter can tell them apart.
							for (int k = 0; k < mData.getDefCount(); k++)
							{
								setDefToLetters(j, i , mData.getDef(k) , k);								
							}
						}
						else
						{
							
							setDefToLetters(j, i , defData , 0);
						}
						
						if (!defData.isNormalSize())
						{
							int height = defData.getMultHeight();
							int width = defData.getMultWidth();
												
							// Covers the height by width block starting at the base tile; every
							// cell in it except the base itself must be a ParasiteData, and the
							// block must fit inside the grid.
							for(int hIndex = 0; hIndex < height; hIndex++)
							{
								for(int wIndex = 0; wIndex < width; wIndex++)
								{		
									
									// The base tile itself is the definition, not a parasite.
									if (hIndex == 0 && wIndex == 0)
									{
										continue;
									}
									((ParasiteData)m_puzzle[i + hIndex][j + wIndex]).setBaseOffsetY(-hIndex);
									((ParasiteData)m_puzzle[i + hIndex][j + wIndex]).setBaseOffsetX(-wIndex);
								}
							}
							
						}
					}
					
					Log.d("Puzzle.initData", i + "," + j + " DONE");
				}
			}		
			
			Log.d("DONE", "Puzzle.initData()");
		}
		
		/**
		 * Walks the word from its start cell in direction dir; every cell reached must be a
		 * LetterData inside the grid. Example: start (col 3, row 2) with dir (1, 0) and length 4
		 * covers columns 3 to 6 of row 2.
		 */
		private void setDefToLetters(int col, int row, DefinitionData data , int defIndex)
		{
			Direction startDir = data.getStartDir();
			Direction dir = data.getDir();

    		int startY = startDir.getY() + row + data.getOffsetY();
	    	int startX = startDir.getX() + col + data.getOffsetX();
	    	
	    	for (int k = 0; k < data.getWordLength(); k++)
	    	{
	    		((LetterData)m_puzzle[startY + dir.getY() * k][startX + dir.getX() * k]).addDef(new Point(col, row),defIndex);
	    	}	    	
		}
		
		/**
		 * Return a string representation of the puzzle.
		 * This is not a full serialization of the puzzle object,
		 * thus may still need initialization.
		 */
		
		public String serializeToString()
		{
			// Format is two digits of rows, two digits of columns, then each tile in row-major
			// order. Example: 9 by 12 gives the header "0912". Values above 99 would not fit in
			// two digits.
			StringBuffer retString = new StringBuffer();
			
			retString.append(m_rows <= 9? "0" : "");
			retString.append(m_rows);
			retString.append(m_cols <= 9? "0" : "");
			retString.append(m_cols);
			
			for (int i = 0; i < m_rows; i++)
			{
				for (int j = 0; j < m_cols; j++)
				{
					TileDataSerializerImpl.instance().serialize(m_puzzle[i][j], retString);
				}
			}	
			
			return retString.toString();
		}
		
		/**
		 * This function receives the offset of the puzzle's start and advances it to the puzzle's end.
		 * Use this function on puzzles which were created as an item in a puzzle file.
		 * @param str
		 * @param offset
		 */
		public void unserializeFromString(StringBuffer str, int[] offset) 
		{
			
			// offset is a one-element array so the advanced position is handed back to the caller.
			m_rows = Integer.parseInt(str.substring(offset[0], offset[0] + 2));
			offset[0] += 2;
			m_cols = Integer.parseInt(str.substring(offset[0], offset[0] + 2));
			offset[0] += 2;
			
			m_puzzle = new TileData[m_rows][m_cols];
			
			for (int i = 0; i < m_rows; i++)
			{
				for (int j = 0; j < m_cols; j++)
				{
					// Keeps the tile's start position so it can be read again after a failure; a
					// second failure propagates to the caller.
					int oldOffset = offset[0];
					try
					{
						m_puzzle[i][j] = TileDataSerializerImpl.instance().unserialize(str, offset);
						Log.d("Puzzle.unserializeFromString", i + "," + j + " DONE");

					}
					catch (Exception e)
					{
						 offset[0] = oldOffset;
						 m_puzzle[i][j] = TileDataSerializerImpl.instance().unserialize(str, offset);
					}
					 
				}
			}			
		}
		
		
		/**
		 * This function is used when unserializing just one puzzle as a string.
		 * @param str
		 */
		public void unserializeFromString(StringBuffer str) 
		{
			int []offset = new int[1];
			unserializeFromString(str, offset);
		}
		
		@Override
		public String toString()
		{
			String retString = new String();
			
			for (int i = 0; i < m_rows; i++)
			{
				for (int j = 0; j < m_cols; j++)
				{
					retString += m_puzzle[i][j].toString() + " I" + "\t";
				}
				retString += "\n";
			}
			
			return retString;
		}
		/**
		 * resets the letters in the puzzle to empty.
		 * @return
		 */
		public Puzzle emptyPuzzle()
		{
			for (int i = 0; i < m_rows; i++)
			{
				for (int j = 0; j < m_cols; j++)
				{
					if (m_puzzle[i][j].getType() == TileData.TileDataType.Letter)
					{
						((LetterData)m_puzzle[i][j]).empty();
					}
				}
			}
			
			return this;
		}
		
		/**
		 * returns a new, duplicated, Puzzle instance from the current one.
		 * @return
		 */
		public Puzzle duplicate()
		{
			// Copies by a serialize and unserialize round trip, so the copy shares no tile objects
			// with this puzzle.
			Puzzle ret = new Puzzle(m_rows, m_cols);
			
			int []offset = new int[1];
			ret.unserializeFromString(new StringBuffer(serializeToString()), offset);
			
			return ret;
		}
		
		/**
		 * compares the two puzzles. If they have the same dimensions and the letters are the same in each
		 * corresponding tile, the puzzles are equal.
		 */
		@Override
		public boolean equals(Object obj) 
		{
			// Throws ClassCastException for a non-Puzzle argument and NullPointerException for
			// null. Only letter tiles are compared; other tile kinds are ignored.
			Puzzle other = ((Puzzle)obj);
			
			if (other.m_cols != m_cols || other.m_rows != m_rows)
			{
				return false;
			}
			
			for (int i = 0; i < m_rows; i++)
			{
				for (int j = 0; j < m_cols; j++)
				{
					if (m_puzzle[i][j].getType() == TileData.TileDataType.Letter &&
							!m_puzzle[i][j].equals(other.m_puzzle[i][j]))
					{
						return false;
					}
				}
			}
			
			return true;
		}
		
		/**
		 * 
		 * @param other
		 * @return Counts the count of the letters in this puzzle which are different than the other puzzle.
		 */
		public int diffLetters(Puzzle other, boolean hintCountedDifferent)
		{
			int diffCount = 0;
			
			for (int i = 0; i < m_rows; i++)
			{
				for (int j = 0; j < m_cols; j++)
				{
					if (!m_puzzle[i][j].isDefinition() && !m_puzzle[i][j].equals(other.m_puzzle[i][j]))
					{
						// With hintCountedDifferent set, a letter counts only when both tiles have
						// the same hint state; this cast assumes every non-definition tile is a
						// LetterData.
						if (!hintCountedDifferent || ((LetterData)m_puzzle[i][j]).isHinted() ==
							((LetterData)other.m_puzzle[i][j]).isHinted())
						{
							diffCount++;
						}
					}
				}
			}
			
			return diffCount;
		}
		
		public int getDefTilesCount()
		{
			int defCount = 0;
			
			for (int i = 0; i < m_rows; i++)
			{
				for (int j = 0; j < m_cols; j++)
				{
					// Parasite tiles are counted too, because they are covered by an oversized
					// definition.
					if (m_puzzle[i][j].isDefinition() || m_puzzle[i][j].getType() == TileData.TileDataType.Parasite)
					{
						defCount++;
					}
				}
			}
			
			return defCount;
		}
		
		public List<Point> getDefPlaces()
		{
			List<Point> ret = new ArrayList<Point>();
			
			for (int i = 0; i < m_rows; i++)
			{
				for (int j = 0; j < m_cols; j++)
				{
					// Image tiles are definitions but are left out of the places returned.
					if (m_puzzle[i][j].isDefinition() && 
						(!(m_puzzle[i][j] instanceof ImageData)))
					{
						ret.add(new Point(j, i));
					}
				}
			}
			
			return ret;
		}
		
		public ArrayList<String> getImagesAttached()
		{
			ArrayList<String> ret = new ArrayList<String>();
			
			for (int i = 0; i < m_puzzle.length; i++)
			{
				for (int j = 0; j < m_puzzle[i].length; j++)
				{
					if (m_puzzle[i][j].getType() == TileData.TileDataType.Image)
					{
						ret.add(((ImageData)m_puzzle[i][j]).getSource());
					}
				}
			}
			
			return ret;
		}
	
}
