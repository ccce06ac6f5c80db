/*
 * Shared base for drawing a crossword board onto a Canvas, in grid units scaled by tile size. draw
 * runs a fixed order: background fill, separator lines between cells, fills for definition cells,
 * then the subclass's drawContent, so each layer covers the one before. Cells that belong to one
 * larger tile, marked by parasite tiles that carry offsets to their base, get no line between
 * them. setSizes must come before draw; subclasses use m_factory to get a drawer for each tile
 * type and calcRect to get cell rectangles.
 */
package org.example.crossword.light1.PuzzleDrawers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

import org.example.crossword.light1.ColorManager;
import org.example.crossword.light1.Factories.TileDrawerFactory;
import org.example.crossword.light1.Puzzle;
import org.example.crossword.light1.tashetz.ParasiteData;
import org.example.crossword.light1.tashetz.TileData;

//abstract for player mode and solution mode differences
public abstract class PuzzleDrawer {

	protected float m_boardHeight;
	protected float m_boardWidth;
	protected float m_tileHeight;
	protected float m_tileWidth;
	/**
	 * Looked up once when the drawer is built and shared by the subclasses for every color.
	 */
	protected ColorManager m_colorManager = ColorManager.instance();
	protected int m_xCount;
	protected int m_yCount;
	protected TileDrawerFactory m_factory;

	public PuzzleDrawer(int x, int y, TileDrawerFactory factory) {

		m_xCount = x;
		m_yCount = y;
		m_factory = factory;

	}

	public void setSizes(float boardHeight, float boardWidth,
			float tileHeight, float tileWidth) {
		m_boardHeight = boardHeight;
		m_boardWidth = boardWidth;
		m_tileHeight = tileHeight;
		m_tileWidth = tileWidth;
	}

	public void draw(Canvas canvas, Puzzle puzzle, Puzzle solution) {
	    // A zero tile height means setSizes has not run yet, and every cell would collapse to
	    // nothing.
	    if (m_tileHeight == 0){
	        throw new RuntimeException("not initialized");
        }
		drawBg(canvas);
		drawBoard(canvas, puzzle);
		drawContent(canvas, puzzle, solution);
	}

    abstract public void drawContent(Canvas canvas, Puzzle puzzle, Puzzle solution);

    abstract public void setSelection(int x, int y);

    abstract public void setDefSelection(int x, int y);

	public void drawBg(Canvas canvas){
		Paint background = new Paint();
		background.setColor(m_colorManager.puzzleBG());
		canvas.drawRect(0, 0, m_boardWidth, m_boardHeight, background);
	}
	
	public void drawBoard(Canvas canvas, Puzzle puzzle){
		Paint dark = new Paint();
		dark.setColor(m_colorManager.puzzleDark());
		Paint hilite = new Paint();
		hilite.setColor(m_colorManager.puzzleHilight());
		Paint light = new Paint();
		light.setColor(m_colorManager.puzzleLight());
		
		// The outer loop walks rows (i) and the inner loop walks columns (j); each cell may get a
		// line along its bottom edge and along its right edge.
		for (int i = 0; i < m_yCount; i++ ){
			for (int j = 0; j < m_xCount; j++){
				if (isToDrawHorizontal(j, i, puzzle)){
					// A light line sits on the edge and a highlight line runs one pixel below it,
					// which gives a two-tone separator.
					canvas.drawLine(m_tileWidth * j, m_tileHeight * (i + 1), m_tileWidth * (j + 1), m_tileHeight * (i + 1), light);
					canvas.drawLine((j) *m_tileWidth , (i + 1) * m_tileHeight + 1,
								    (j + 1 )* m_tileWidth, (i + 1) * m_tileHeight + 1, hilite);
				}
				
				if (isToDrawVertical(j, i, puzzle)){
					canvas.drawLine(m_tileWidth * (j + 1), m_tileHeight * i , m_tileWidth * (j + 1), m_tileHeight * (i + 1), light);
					canvas.drawLine((j + 1) * m_tileWidth + 1, (i) * m_tileHeight,
								 (j + 1 )* m_tileWidth + 1, (i + 1) *  m_tileHeight, hilite);
				}
				

			}		
		}		
		// Definition fills come after the lines, so they cover any line inside a definition cell.
		drawDefs(canvas,puzzle);
			
	}	
	
	protected void drawDefs(Canvas canvas, Puzzle puzzle){
		// draw definitions places
		Paint selected = new Paint();
		selected.setColor(m_colorManager.defNotSelected());
		Rect currSquare = new Rect();
		List<Point> defs = puzzle.getDefPlaces();
		for (Point def : defs){
			// Each definition place is a grid point, scaled to a one-tile rectangle the same way
			// calcRect does it.
			currSquare.set((int)(def.x * m_tileWidth), (int)(def.y * m_tileHeight),
					(int)(def.x * m_tileWidth + m_tileWidth), (int)(def.y * m_tileHeight + m_tileHeight));

			canvas.drawRect(currSquare, selected);
		}
				
	}
	
	/**
	 * Decides whether a line goes under cell (x,y); the bottom row never gets one, and any cell
	 * whose lower neighbour is not a parasite always does.
	 */
	protected boolean isToDrawHorizontal(int x, int y, Puzzle puzzle){
		boolean ret = false;
		if (y < (m_yCount - 1)){
			if (puzzle.getTileData(x, y + 1).getType() == TileData.TileDataType.Parasite){
				// A cell that is not a parasite counts as offset 0, so a parasite below with
				// offset -1 gives -1+1 = 0 and no line is drawn; this joins the two cells into one
				// tile.
				int nextTileFather = ((ParasiteData)puzzle.getTileData(x, y + 1)).getBaseOffsetY();
				int thisTileFather = 0;
				if (puzzle.getTileData(x, y).getType() == TileData.TileDataType.Parasite){
					thisTileFather = ((ParasiteData)puzzle.getTileData(x, y)).getBaseOffsetY();					
				}
				if (nextTileFather + 1 != thisTileFather){
					ret = true;
				}	
			}
			else{
				ret = true;
			}		
		}
		return ret;
	}
	
	protected boolean isToDrawVertical(int x, int y, Puzzle puzzle){
		boolean ret = false;
		// The same rule turned sideways: the last column gets no right edge, and the X offsets of
		// a parasite neighbour decide whether it joins this cell.
		if (x < (m_xCount - 1)){
			if (puzzle.getTileData(x + 1, y).getType().equals(TileData.TileDataType.Parasite)){
				int nextTileFather = ((ParasiteData)puzzle.getTileData(x + 1, y)).getBaseOffsetX();
				int thisTileFather = 0;
				if (puzzle.getTileData(x, y).getType().equals(TileData.TileDataType.Parasite)){
					thisTileFather = ((ParasiteData)puzzle.getTileData(x, y)).getBaseOffsetX();					
				}
				if (nextTileFather + 1 != thisTileFather){
					ret = true;
				}	
			}
			else{
				ret = true;
			}		
		}
		return ret;
	}


    //compute the pixel rectangle of a grid cell
    protected void calcRect(Rect rect, int x, int y) {
        // Edges are cut down to int, so with tileWidth 30.5 and x 2 the left edge is 61 and the
        // right edge 91.
        rect.set((int) (x * m_tileWidth), (int) (y * m_tileHeight),
                (int) (x * m_tileWidth + m_tileWidth), (int) (y * m_tileHeight + m_tileHeight));
    }

}
