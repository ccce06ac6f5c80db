/*
 * Renders the board in solution mode: it draws each tile from the solution puzzle and then, on
 * every letter cell, lays a rectangle colored by whether that letter matches the letter at the
 * same cell of the other puzzle. The selection setters do nothing, so this mode never shows a
 * highlight. Background, grid lines and definition fills come from the shared draw sequence first.
 */
package org.example.crossword.light1.PuzzleDrawers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.example.crossword.light1.Factories.TileDrawerFactory;
import org.example.crossword.light1.Puzzle;
import org.example.crossword.light1.tashetz.LetterData;
import org.example.crossword.light1.tashetz.TileData;

public class SolutionDrawer extends PuzzleDrawer {

    public SolutionDrawer(int x, int y, TileDrawerFactory factory) {
        super(x, y, factory);
    }

    @Override
    public void setSelection(int x, int y) {
    }

    @Override
    public void setDefSelection(int x, int y) {
    }

    @Override
    public void drawContent(Canvas canvas, Puzzle puzzle, Puzzle solution) {
        TileData tile;

        Paint correct = new Paint();
        correct.setColor(m_colorManager.right());
        Paint wrong = new Paint();
        wrong.setColor(m_colorManager.wrong());
        Rect rect = new Rect();

        for (int y = 0; y < m_yCount; y++) {
            for (int x = 0; x < m_xCount; x++) {
                tile = solution.getTileData(x, y);
                // The tile is drawn before the color rectangle, so the rectangle lies over the
                // letter.
                m_factory.getTileDrawer(tile.getType()).drawTile(tile, x, y, canvas);
                if (tile.getType() == TileData.TileDataType.Letter) {
                    calcRect(rect, x, y);
                    String playerLetter = ((LetterData) tile).getLetter();
                    // The cell at the same spot in puzzle must also be LetterData; the letters are
                    // compared with equals, so case and exact text matter.
                    String solutionLetter = ((LetterData) puzzle.getTileData(x, y)).getLetter();
                    canvas.drawRect(rect, playerLetter.equals(solutionLetter) ? correct : wrong);

                }
            }
        }

    }

}
