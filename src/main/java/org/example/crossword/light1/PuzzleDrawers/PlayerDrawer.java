/*
 * Renders the board in play mode: after the shared background, grid and definition cells, it draws
 * every tile and then the selection highlights on top. A selected definition cell is filled across
 * its full span, the cells of its word are filled in the word color, and the cell being edited is
 * filled last. Selection is stored as grid coordinates through setSelection and setDefSelection,
 * and rectangles are computed only when drawing, from the current tile size. A negative x turns
 * each highlight off.
 */
package org.example.crossword.light1.PuzzleDrawers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.example.crossword.light1.Direction;
import org.example.crossword.light1.Factories.TileDrawerFactory;
import org.example.crossword.light1.Puzzle;
import org.example.crossword.light1.tashetz.DefinitionData;
import org.example.crossword.light1.tashetz.TileData;

public class PlayerDrawer extends PuzzleDrawer {
	

	/**
	 * Grid coordinates of the cell being edited; they start at 0, so cell (0,0) is highlighted
	 * until a negative x is set.
	 */
	protected int m_selX;
	protected int m_selY;
	protected Rect m_selRect = new Rect();
	/**
	 * Grid coordinates of the selected definition cell; while x is at least 0, the tile there must
	 * be a DefinitionData for the casts below.
	 */
	protected int m_defSelX;
	protected int m_defSelY;
	protected Rect m_defSelRect = new Rect();


	public PlayerDrawer(int x , int y, TileDrawerFactory factory) {
		super(x, y, factory);		
	}
	@Override
	public void setSelection(int x, int y) {
		m_selX = x;
		m_selY = y;
		
	}
	
	@Override
	public void setDefSelection(int x, int y) {
		m_defSelX = x;
		m_defSelY = y;		
	}
	
	private void calcSelRect(){
		calcRect(m_selRect, m_selX, m_selY);
	}
	

	/**
	 * The definition rectangle spans mulX by mulY tiles; with selection (1,0), tileWidth 40 and
	 * mulX 2 it runs from x 40 to 120.
	 */
	private void calcDefRect(int mulX, int mulY){
		m_defSelRect.set((int)(m_defSelX * m_tileWidth), (int)(m_defSelY* m_tileHeight),
				(int)(m_defSelX * m_tileWidth + (m_tileWidth *  mulX)), (int)(m_defSelY * m_tileHeight +(m_tileHeight* mulY)));
	}
	
	@Override
	public void drawContent(Canvas canvas, Puzzle puzzle, Puzzle solution) {
		TileData tile;
		// y walks the m_yCount rows and x the m_xCount columns, as in drawBoard.
		for (int y = 0; y < m_yCount; y++) {
			for (int x = 0; x < m_xCount; x++) {
				tile = puzzle.getTileData(x, y);
				try {
					m_factory.getTileDrawer(tile.getType()).drawTile(tile, x, y, canvas);
				}
				catch (Exception e){
					m_factory.getTileDrawer(tile.getType()).drawTile(tile, x, y, canvas);
				}
			}
		}
		
		// Highlights come after the tiles so they are painted over them, and the editing cell is
		// painted last so it stays on top of the word highlight.
		if (m_defSelX  >= 0){
			//dark cell:
			DefinitionData def = (DefinitionData)puzzle.getTileData(m_defSelX, m_defSelY);
			calcDefRect(def.getMultWidth(), def.getMultHeight());
			drawDefSelection(canvas,puzzle);
			//cells belonging to the word:
			drawWordSelection(canvas, puzzle);
		}
		
			
		if (m_selX >= 0){
			//currently editing cell:
			calcSelRect();
			drawSelection(canvas, puzzle);

		}
	}
	
	
	public void drawSelection(Canvas canvas, Puzzle puzzle){
		Paint selected = new Paint(); 
		selected.setColor(m_colorManager.puzzleSelected()); 
		canvas.drawRect(m_selRect, selected);
	}
	
	public void drawDefSelection(Canvas canvas, Puzzle puzzle){
		Paint selected = new Paint(); 
		selected.setColor(m_colorManager.puzzleDefSelected()); 
		canvas.drawRect(m_defSelRect, selected);
	}
	
	public void drawWordSelection(Canvas canvas, Puzzle puzzle){
		Paint selected = new Paint();
		selected.setColor(m_colorManager.puzzleWordSelected());
		DefinitionData tile = (DefinitionData)puzzle.getTileData(m_defSelX, m_defSelY);
		Direction dir =  tile.getDir();
		Direction startDir = tile.getStartDir();
		int wordLength = tile.getWordLength();
		// The first word cell is the definition cell moved by the start direction plus the tile's
		// offsets; for a definition at (3,2) with start (1,0), zero offsets, direction (0,1) and
		// length 3, the cells are (4,2), (4,3) and (4,4).
		int startX = m_defSelX + startDir.getX() +
				tile.getOffsetX();
		
		int startY = m_defSelY + startDir.getY() + tile.getOffsetY();

		int x;
		int y;
		Rect currSquare = new Rect();
		for(int i = 0; i < wordLength; i++){
			x = startX + (dir.getX()* i);
			y = startY + (dir.getY()* i);
			// The editing cell is skipped here because drawSelection fills it afterwards in its
			// own color.
			if ((x == m_selX) && (y == m_selY)){
				continue;
			}
					
			currSquare.set((int)(x * m_tileWidth), (int)(y * m_tileHeight), (int)(x * m_tileWidth + m_tileWidth),
					(int) (y * m_tileHeight + m_tileHeight));
			canvas.drawRect(currSquare, selected);
		}
	}


}
