/*
 * Solves a second crossword by filling all but (0,1) and then typing its letter, which completes
 * the grid and credits the points at once. The server must then store the same total for the
 * device id, and the manager must report that it is synced. A first crossword that was opened and
 * left beforehand must still show 0, while the solved game shows the new total.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import Points.PointsManagerImpl;

import org.example.crossword.light1.tashetz.LetterData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PointsSyncTest {
    @Test
    public void solvingCreditsThePointsAtOnceAndTheServerStoresTheNewTotal() throws Exception {
        StandInServer server = App.server();
        Activity main = App.start();
        // A crossword that was left is no longer told of the points.
        Game left = App.openGame(main, 0, 0);
        App.leave(left);
        Game game = App.openGame(main, 0, 1);
        App.fillAllBut(game, "0,1");
        game.fillLetter((LetterData) game.getPuzzle().getTileData(0, 1), "א");

        int total = App.points();
        assertTrue(total > 0);
        // total is an effectively final local, so the lambda can compare it with the server's
        // value. Integer.equals returns false on null, so the wait simply continues until the
        // server holds a value.
        assertTrue(App.await(() -> Integer.valueOf(total).equals(server.points("SIMULATOR"))));
        assertTrue(((PointsManagerImpl) PointsManagerImpl.getInstance()).isSynchWithDb());
        App.idle(0);
        assertEquals(String.valueOf(total), pointsShown(game));
        assertEquals("0", pointsShown(left));
    }

    /**
     * Child 1 of the title bar, which is the screen's first child, holds the points text.
     */
    private static String pointsShown(Game game) {
        ViewGroup title = (ViewGroup) App.screen(game).getChildAt(0);
        return ((TextView) title.getChildAt(1)).getText().toString();
    }
}
