/*
 * Taps the definition at (5,3), which selects the first cell of its word, (4,3), and types six
 * letters into the five-cell word that runs left to (0,3). It then checks that space clears a cell
 * and steps back, that two key codes change the zoom while the selection stays put, and that
 * setSelectedTile fills the selected cell.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;

import org.example.crossword.light1.tashetz.LetterData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TypeTest {
    @Test
    public void lettersFillAndStepAlongTheWordSpaceClearsAndStepsBackZoomKeysZoom() throws Exception {
        Game game = App.firstCrossword();
        PuzzleView board = App.board(game);

        App.tap(board, 5, 3);
        for (char letter : "תקציבס".toCharArray()) {
            App.key(game, letter);
        }
        // The word ends at the grid's edge: the last letter stays in its cell and is overwritten.
        assertEquals("תקציס", wordOfRow(game, 3));
        // The selection stays on (0,3), the word's last cell.
        assertEquals("0,3", board.getSelX() + "," + board.getSelY());

        // Space on (0,3) clears that cell and moves back to (1,3).
        App.key(game, ' ');
        assertEquals("תקצי ", wordOfRow(game, 3));
        assertEquals("1,3", board.getSelX() + "," + board.getSelY());

        // At the word's start, space clears the cell and stays: the cell before is a definition.
        App.tap(board, 5, 3);
        App.key(game, ' ');
        assertEquals(" קצי ", wordOfRow(game, 3));
        assertEquals("4,3", board.getSelX() + "," + board.getSelY());

        assertEquals(1f, board.getInvertedMatrix().mapRadius(1f), 0.001f);
        // Key code -5 zooms in by a factor of 1.2, so the inverted matrix maps a radius of 1 to
        // 1/1.2, about 0.833.
        App.key(game, -5);
        assertEquals(1 / 1.2f, board.getInvertedMatrix().mapRadius(1f), 0.001f);
        for (int i = 0; i < 3; i++) {
            // After three presses of key 118, the scale is back at 1.
            App.key(game, 118);
        }
        assertEquals(1f, board.getInvertedMatrix().mapRadius(1f), 0.001f);
        assertEquals("4,3", board.getSelX() + "," + board.getSelY());

        board.setSelectedTile("ש");
        assertEquals("שקצי ", wordOfRow(game, 3));
        // Only the selected cell (4,3) changes; another letter cell, (3,4), stays blank.
        assertEquals(" ", ((LetterData) game.getPuzzle().getTileData(3, 4)).getLetter());
    }

    private static String wordOfRow(Game game, int row) {
        StringBuilder word = new StringBuilder();
        // Reading from column 4 down to 0 follows the word from its first cell, (4,3), to its
        // last, (0,3).
        for (int col = 4; col >= 0; col--) {
            word.append(((LetterData) game.getPuzzle().getTileData(col, row)).getLetter());
        }
        return word.toString();
    }
}
