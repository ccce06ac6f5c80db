package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectTest {
    private Game m_game;
    private PuzzleView m_board;

    /**
     * Checks the selected cell and the definition text shown as the third child of the title bar.
     */
    private void assertSelected(int col, int row, String definition) {
        assertEquals(col + "," + row, m_board.getSelX() + "," + m_board.getSelY());
        assertEquals(definition, ((TextView) ((ViewGroup) App.screen(m_game).getChildAt(0)).getChildAt(2)).getText());
    }

    @Test
    public void tapsSelectLettersAndDefinitionsAndTheDpadMovesInsideTheGrid() throws Exception {
        m_game = App.firstCrossword();
        m_board = App.board(m_game);
        // The picture's definition is shown with this resource text.
        String picture = m_game.getString(R.string.person_user_text);

        App.tap(m_board, 2, 3);
        assertSelected(2, 3, "תכנון הוצאות");
        // (0,1) starts the picture's word and ends the row word of (5,1): a second tap switches.
        App.tap(m_board, 0, 1);
        assertSelected(0, 1, picture);
        App.tap(m_board, 0, 1);
        assertSelected(0, 1, "מופת");
        // A definition selects the first cell of its word.
        App.tap(m_board, 5, 4);
        assertSelected(4, 4, "עובד אדמה");
        // Tapping the selected multiple tile again switches to its other item.
        App.tap(m_board, 5, 2);
        assertSelected(4, 2, "צרור ענבים");
        App.tap(m_board, 5, 2);
        assertSelected(4, 2, "כלי חפירה");
        // The parasite cell acts on its base, the oversized definition beside it.
        App.tap(m_board, 5, 0);
        assertSelected(3, 0, "מביא גשם");

        // Down from (3,0) moves to (3,1), the next cell inside the grid.
        m_board.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertSelected(3, 1, "מופת");
        // The second up starts from the top row, so the selection stays at (3,0).
        m_board.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        m_board.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertSelected(3, 0, "מביא גשם");
        // After four steps left, the selection lands on (0,1) under the picture's word.
        for (int i = 0; i < 4; i++) {
            m_board.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        }
        assertSelected(0, 1, picture);
    }
}
