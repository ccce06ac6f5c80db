/*
 * Runs the game's options menu through a full cycle. The switch item first reveals the solution,
 * which ends play and spends the award, then returns to play mode; start-again clears every letter
 * cell. onCreateOptionsMenu runs once, but onPrepareOptionsMenu is called again before each check
 * because the switch title and the enabled state of start-again depend on the current mode. The
 * mode is read from the PuzzleDrawerManagerImpl singleton, so the steps must run in this order.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import org.example.crossword.light1.Factories.PuzzleDrawerManagerImpl;
import org.example.crossword.light1.tashetz.LetterData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void theMenuSwitchesToTheSolutionAndBackStartsAgainAndOpensSettings() throws Exception {
        Game game = App.firstCrossword();
        App.board(game);
        // Leaving (2,3) and (3,3) empty gives the reveal its two mistakes.
        App.fillAllBut(game, "2,3", "3,3");
        Menu menu = new RoboMenu(game);
        game.onCreateOptionsMenu(menu);

        game.onPrepareOptionsMenu(menu);
        assertEquals(game.getString(R.string.switch_to_solution), menu.findItem(R.id.switchDrawer).getTitle());
        assertTrue(menu.findItem(R.id.startAgain).isEnabled());
        game.onOptionsItemSelected(menu.findItem(R.id.switchDrawer));
        App.idle(0);
        // Not being in player mode means the drawer now shows the solution.
        assertFalse(PuzzleDrawerManagerImpl.getInstance().isPlayerMode());
        // The first reveal spends the award: 14 less 2 mistakes, plus 2 for speed.
        assertEquals(14, App.points());
        App.next(game, PointExplanationActivity.class);

        game.onPrepareOptionsMenu(menu);
        assertEquals(game.getString(R.string.switch_to_play), menu.findItem(R.id.switchDrawer).getTitle());
        // Start-again is disabled while the solution is shown.
        assertFalse(menu.findItem(R.id.startAgain).isEnabled());
        game.onOptionsItemSelected(menu.findItem(R.id.switchDrawer));
        App.idle(0);
        assertTrue(PuzzleDrawerManagerImpl.getInstance().isPlayerMode());
        // Switching back adds nothing: the total stays at 14, so the award is spent only once.
        assertEquals(14, App.points());

        game.onOptionsItemSelected(menu.findItem(R.id.startAgain));
        Puzzle puzzle = game.getPuzzle();
        // Every cell is visited, but only letter tiles are checked, since the other kinds have no
        // letter.
        for (int row = 0; row < puzzle.getRowsCount(); row++) {
            for (int col = 0; col < puzzle.getColsCount(); col++) {
                if (puzzle.getTileData(col, row) instanceof LetterData) {
                    assertEquals(" ", ((LetterData) puzzle.getTileData(col, row)).getLetter());
                }
            }
        }

        game.onOptionsItemSelected(menu.findItem(R.id.settings));
        // The Settings activity is checked through the intent Robolectric recorded; it is not
        // launched.
        assertEquals(Settings.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
