/*
 * Checks two settings against the board. With the default sensitivity of 8, a 10-pixel drag is not
 * a tap and selects nothing; after the third sensitivity entry is chosen in Settings, the same
 * drag selects (2,3). Turning on Swap Hebrew must make the board draw definition words reversed,
 * which is checked on the texts drawn to a canvas.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Sends a down at cell (2,3) and an up 50 ms later, moved along x by the given number of
     * pixels, with no move events between them.
     */
    private static void drag(PuzzleView board, float pixels) {
        MotionEvent down = App.touch(board, MotionEvent.ACTION_DOWN, 2, 3);
        board.onTouchEvent(down);
        board.onTouchEvent(MotionEvent.obtain(down.getDownTime(), down.getEventTime() + 50, MotionEvent.ACTION_UP,
                down.getX() + pixels, down.getY(), 0));
    }

    /**
     * Collects each drawn string in the order of the canvas history.
     */
    private static List<String> texts(ShadowLegacyCanvas canvas) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    @Test
    public void theChosenSensitivityDecidesWhatIsATapAndSwapHebrewReversesDefinitionWords() throws Exception {
        Game game = App.firstCrossword();
        PuzzleView board = App.board(game);
        drag(board, 10);
        // A value of -1 means no cell is selected.
        assertEquals(-1, board.getSelX());
        assertTrue(texts(App.draw(board)).contains("מופת"));

        RoboMenu menu = new RoboMenu(game);
        game.onCreateOptionsMenu(menu);
        game.onOptionsItemSelected(menu.findItem(R.id.settings));
        Settings settings = App.next(game, Settings.class);
        ListPreference sensitivity = (ListPreference) settings.findPreference("Sensitivity");
        assertEquals("8", sensitivity.getValue());
        // Entry index 2 is chosen; the rest of the test relies on this entry accepting a 10-pixel
        // drag as a tap.
        sensitivity.setValue(sensitivity.getEntryValues()[2].toString());
        ((CheckBoxPreference) settings.findPreference("Swap Hebrew")).setChecked(true);
        App.leave(settings);

        drag(board, 10);
        assertEquals("2,3", board.getSelX() + "," + board.getSelY());
        List<String> drawn = texts(App.draw(board));
        // The definition is now drawn with its letters in reverse order, and its original form is
        // no longer drawn at all.
        assertTrue(drawn.contains("תפומ"));
        assertFalse(drawn.contains("מופת"));
    }
}
