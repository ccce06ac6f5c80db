/*
 * Drives long presses on the first crossword's board and answers the hint dialog that each press
 * opens. A negative answer must leave the puzzle exactly as it was, which is checked against its
 * serialized string taken before any press. A positive answer on a letter cell fills only that
 * cell, while on a definition it fills the whole word. Filling the last missing word completes the
 * grid, so the points are credited and the explanation screen is expected next.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.example.crossword.light1.tashetz.LetterData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HintTest {
    /**
     * The finger stays down across a 1000 ms idle so the press counts as long, then it is lifted.
     * The dialog is Robolectric's latest recorded one, so it must be fetched after ACTION_UP.
     */
    private static AlertDialog longPress(PuzzleView board, int col, int row) throws Exception {
        board.onTouchEvent(App.touch(board, MotionEvent.ACTION_DOWN, col, row));
        App.idle(1000);
        board.onTouchEvent(App.touch(board, MotionEvent.ACTION_UP, col, row));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * The cast is unchecked, so the cell must hold a letter tile.
     */
    private static String letter(Game game, int col, int row) {
        return ((LetterData) game.getPuzzle().getTileData(col, row)).getLetter();
    }

    @Test
    public void aLongPressAsksAndYesFillsTheLetterOrTheWholeWord() throws Exception {
        Game game = App.firstCrossword();
        PuzzleView board = App.board(game);
        String before = game.getPuzzle().serializeToString();

        // Lifting the finger after a long press is no tap: (0,1) keeps the first of its two
        // definitions.
        longPress(board, 0, 1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Child 2 of the screen's first child shows the selected definition's text.
        assertEquals(game.getString(R.string.person_user_text),
                ((TextView) ((ViewGroup) App.screen(game).getChildAt(0)).getChildAt(2)).getText());

        longPress(board, 2, 3).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle(0);
        assertEquals(before, game.getPuzzle().serializeToString());

        longPress(board, 2, 3).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle(0);
        // Only (2,3) gets its letter; its neighbour (3,3) in the same row stays blank.
        assertEquals("צ", letter(game, 2, 3));
        assertEquals(" ", letter(game, 3, 3));

        // A hint on a definition fills its whole word, here the one that completes the grid.
        App.fillAllBut(game, "4,5", "3,5", "2,5", "1,5", "0,5");
        longPress(board, 5, 5).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle(0);
        assertEquals("כרטיס", letter(game, 4, 5) + letter(game, 3, 5) + letter(game, 2, 5) + letter(game, 1, 5)
                + letter(game, 0, 5));
        // The 16 points match SolveTest's count for this crossword: 14 for its letters plus 2 for
        // speed, with no mistakes.
        assertEquals(16, App.points());
        App.next(game, PointExplanationActivity.class);
    }
}
