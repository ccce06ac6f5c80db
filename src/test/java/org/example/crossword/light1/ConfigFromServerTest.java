/*
 * Checks the first start against the configuration server: the served text is saved under
 * DynamicCfg in the savedPuzzle preferences, the second folder shows as locked, and tapping it
 * offers the buy-me dialog, whose positive button opens the full app's store page.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigFromServerTest {
    @Test
    public void theFirstStartFetchesAndSavesTheConfigurationAndLocksTheFoldersPastIt() throws Exception {
        App.server();
        Activity main = App.start();

        assertEquals(App.shippedConfig(),
                main.getSharedPreferences("savedPuzzle", 0).getString("DynamicCfg", null));
        // With the shipped configuration only the first folder is unlocked.
        assertEquals(Arrays.asList("Unlocked Crosswords Folder", "Locked Crosswords Folder"), App.labels(main));

        ((GridView) main.findViewById(R.id.gridView1)).performItemClick(null, 1, 1);
        AlertDialog buyMe = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(buyMe.isShowing());
        assertEquals(main.getString(R.string.buy_me_dialog_title), shadowOf(buyMe).getTitle());

        buyMe.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is run so that work posted by the click happens before the started intent is
        // read.
        App.idle(0);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.example.crossword.light.full", store.getDataString());
    }
}
