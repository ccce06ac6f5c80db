/*
 * Checks that the shipped configuration, served unchanged, picks the other ad platform: two
 * declines of the buy-me dialog show its two ad kinds, and a game shows its banner.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirpushAdsTest {
    @Test
    public void airpushNamedByTheConfigurationShowsTheAdOnNoAndTheBannerInAGame() throws Exception {
        App.server();
        Activity main = App.start();

        BuyMeDialog buyMe = new BuyMeDialog(main);
        // The first decline is expected to print one ad kind and the second the other, so these
        // asserts keep this order.
        assertTrue(App.output(() -> { buyMe.no(); return null; }, 0).contains("Airpush: showing the smartwall ad"));
        assertTrue(App.output(() -> { buyMe.no(); return null; }, 0).contains("Airpush: showing the overlay ad"));

        Game game = App.openGame(main, 0, 0);
        ViewGroup screen = App.screen(game);
        // The board sits at child 1, so the banner at 2 lies between it and the keyboard.
        assertTrue(screen.getChildAt(1) instanceof PuzzleView);
        assertTrue(screen.getChildAt(2) instanceof com.ujeexmtnvc.tutpszsoxf178053.AdView);
        assertTrue(screen.getChildAt(3) instanceof LatinKeyboardView);
    }
}
