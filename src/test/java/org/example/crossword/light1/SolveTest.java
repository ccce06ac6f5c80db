/*
 * Fills every cell but (2,3), then selects it and types the last letter, which completes the grid
 * and credits 16 points once. The title bar and the explanation screen must agree. The
 * explanation's title is the perfect message, and its text lists 14 for the puzzle and 2 for
 * speed, then ends with the added total. Typing the letter again and revealing the solution must
 * leave the total at 16 and start no further activity.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SolveTest {
    @Test
    public void theCompletingLetterCreditsThePointsOnceAndExplainsThem() throws Exception {
        Game game = App.firstCrossword();
        PuzzleView board = App.board(game);
        App.fillAllBut(game, "2,3");

        App.tap(board, 2, 3);
        App.key(game, 'צ');
        App.idle(0);
        // 28 letters are worth 14 points, with no mistakes, plus 2 for a solution within 15 minutes.
        assertEquals(16, App.points());
        // Child 1 of the title bar shows the points just credited.
        assertEquals("16", ((TextView) ((ViewGroup) App.screen(game).getChildAt(0)).getChildAt(1)).getText());
        PointExplanationActivity explanation = App.next(game, PointExplanationActivity.class);
        assertEquals(game.getString(R.string.perfect),
                ((TextView) explanation.findViewById(R.id.point_title_view)).getText());
        String text = ((TextView) explanation.findViewById(R.id.point_content_view)).getText().toString();
        // Each award line is its label followed directly by its number. The text ends with the
        // label, a blank line, the total, a blank line and the closing message.
        assertTrue(text, text.contains(game.getString(R.string.this_puzzle_worth) + 14)
                && text.contains(game.getString(R.string.very_fast_solution_award) + 2) && text.endsWith(
                        game.getString(R.string.points_added) + "\n\n16\n\n" + game.getString(R.string.respect)));

        App.tap(board, 2, 3);
        App.key(game, 'צ');
        RoboMenu menu = new RoboMenu(game);
        game.onCreateOptionsMenu(menu);
        game.onOptionsItemSelected(menu.findItem(R.id.switchDrawer));
        App.idle(0);
        assertEquals(16, App.points());
        // The reveal after completion must not start another explanation, so no further activity
        // is recorded.
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
