/*
 * Checks the two start paths of a game: a first run opens what's new and shows no dialog, while a
 * later run, with the buy-me frequency set to 1, shows the buy-me dialog as soon as a game opens.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BuyMeFrequencyTest {
    @Test
    public void aFirstRunShowsWhatsNewAndALaterOneTheBuyMeDialogAtItsFrequency() throws Exception {
        App.server("BuyMeFrequency", "1");
        Game first = App.openGame(App.start(), 0, 0);
        assertEquals(WhatsNewActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestDialog());

        // A second start in the same JVM is no longer a first run, so this time the dialog is
        // expected instead of what's new.
        App.openGame(App.start(), 0, 0);
        AlertDialog buyMe = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(buyMe.isShowing());
        assertEquals(first.getString(R.string.buy_me_dialog_title), shadowOf(buyMe).getTitle());
    }
}
