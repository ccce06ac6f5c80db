/*
 * Checks that naming the Admob choosers in the configuration makes a declined buy-me dialog show
 * an interstitial and puts a Google Mobile Ads banner in a game.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest {
    @Test
    public void admobNamedByTheConfigurationShowsTheInterstitialOnNoAndTheBannerInAGame() throws Exception {
        // Only these two elements are changed; the server must run before start, which is when the
        // configuration is fetched.
        App.server("AdPlatformChooser", "org.example.crossword.light1.Ads.AdmobAdChooser",
                "BannerPlatformChooser", "org.example.crossword.light1.Ads.AdmobBannerChooser");
        Activity main = App.start();

        BuyMeDialog buyMe = new BuyMeDialog(main);
        assertTrue(App.output(() -> { buyMe.no(); return null; }, 0).contains("Admob: showing an interstitial"));

        Game game = App.openGame(main, 0, 0);
        ViewGroup screen = App.screen(game);
        // The banner takes child 2 of the game's screen, between the board and the keyboard.
        assertTrue(screen.getChildAt(2) instanceof com.google.android.gms.ads.AdView);
        assertTrue(screen.getChildAt(3) instanceof LatinKeyboardView);
    }
}
