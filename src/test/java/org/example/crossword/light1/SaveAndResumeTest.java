/*
 * Plays puzzle 2 briefly: it types a letter, switches to the solution and back, lets 65 seconds
 * pass, then leaves. PuzzleSaver must then mark puzzle 2 as seen and hold at least 65000 ms of
 * play time. Reopening must show the typed letter and resume the timer from the saved time.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.example.crossword.light1.tashetz.LetterData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SaveAndResumeTest {
    private static String timer(Game game) {
        // Child 0 of the title bar holds the timer text, in m:ss form.
        return ((TextView) ((ViewGroup) App.screen(game).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static long seconds(String timer) {
        // Converts m:ss to seconds as minutes × 60 + seconds; for example, "1:05" gives 65.
        return Long.parseLong(timer.split(":")[0]) * 60 + Long.parseLong(timer.split(":")[1]);
    }

    @Test
    public void leavingSavesLettersTimeAndSeenAndReopeningShowsThem() throws Exception {
        Activity main = App.start();
        Game game = App.openGame(main, 0, 2);
        App.board(game);
        App.tap(App.board(game), 2, 1);
        App.key(game, 'ה');
        RoboMenu menu = new RoboMenu(game);
        game.onCreateOptionsMenu(menu);
        // Two switches in a row end back in play mode before the time passes.
        game.onOptionsItemSelected(menu.findItem(R.id.switchDrawer));
        game.onOptionsItemSelected(menu.findItem(R.id.switchDrawer));
        App.idle(65000);
        // After 65 s the timer must read 1:0x, that is, between 1:00 and 1:09.
        assertTrue(timer(game), timer(game).startsWith("1:0"));
        App.leave(game);

        assertTrue(PuzzleSaver.getInstance().wasSeen(2));
        long saved = PuzzleSaver.getInstance().getTimeSpent(2);
        assertTrue(saved >= 65000);

        Game again = App.openGame(main, 0, 2);
        assertEquals("ה", ((LetterData) again.getPuzzle().getTileData(2, 1)).getLetter());
        App.idle(2000);
        // After 2000 ms more, the timer must be at least the saved seconds plus one. With 65000
        // saved, that means 66 or more, so the timer continues rather than restarting at 0.
        assertTrue(timer(again), seconds(timer(again)) >= saved / 1000 + 1);
    }
}
