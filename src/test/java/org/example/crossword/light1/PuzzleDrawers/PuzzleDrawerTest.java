/*
 * Builds a 3x3 puzzle by hand: a definition spans the top-left 2x2 block, three parasite tiles
 * fill the rest of that block, and letter cells run down the right column and along the bottom
 * row. A SolutionDrawer is then asked, cell by cell, whether to draw each cell's right edge and
 * bottom edge, and the answers are compared as strings.
 */
package org.example.crossword.light1.PuzzleDrawers;

import static org.junit.Assert.assertEquals;

import org.example.crossword.light1.Direction;
import org.example.crossword.light1.Puzzle;
import org.example.crossword.light1.tashetz.LetterData;
import org.example.crossword.light1.tashetz.ParasiteData;
import org.example.crossword.light1.tashetz.TextData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleDrawerTest {
    @Test
    public void noEdgeIsDrawnInsideAnOversizedTileAndEveryOtherInnerEdgeIs() {
        // A 2x2 definition at the top left, its word along the bottom row; letters down the right.
        Puzzle puzzle = new Puzzle(3, 3);
        // Going by the getters checked in PuzzleFormatTest, these arguments are height 2, width 2,
        // offset x 2 and offset y 1.
        puzzle.setTileData(0, 0, new TextData("ענק", Direction.Down, Direction.Left, 3).setSize(2, 2, 2, 1));
        puzzle.setTileData(1, 0, new ParasiteData());
        puzzle.setTileData(0, 1, new ParasiteData());
        puzzle.setTileData(1, 1, new ParasiteData());
        // The loop writes (2,2) twice; the bottom-row letter is written last, so it is the one
        // kept.
        for (int i = 0; i < 3; i++) {
            puzzle.setTileData(2, i, new LetterData("א"));
            puzzle.setTileData(i, 2, new LetterData("ב"));
        }
        // initData runs before the edge queries; in PuzzleFormatTest it is what sets each
        // parasite's offset to its base.
        puzzle.initData();
        PuzzleDrawer drawer = new SolutionDrawer(3, 3, null);

        // Right edges, row by row, then bottom edges, column by column ("1" draws a line).
        StringBuilder right = new StringBuilder();
        StringBuilder bottom = new StringBuilder();
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                right.append(drawer.isToDrawVertical(x, y, puzzle) ? 1 : 0);
                bottom.append(drawer.isToDrawHorizontal(x, y, puzzle) ? 1 : 0);
            }
            right.append(' ');
            bottom.append(' ');
        }
        // Row 0 reads 010: there is no line between (0,0) and (1,0) inside the block, there is one
        // where the block meets (2,0), and none on the grid's outer side. Row 2 has a line after
        // each inner cell. For the bottom edges, row 0 draws only under (2,0), row 1 draws along
        // its full width where the block meets row 2, and row 2 draws none.
        assertEquals("010 010 110 ", right.toString());
        assertEquals("001 111 000 ", bottom.toString());
    }
}
