/*
 * With MinAllowed set to 4 in the server's configuration, the main screen lists nothing. A view
 * intent for the full app's store page is started instead, and the next activity is the message
 * screen, showing the invalid-version text.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionGateTest {
    @Test
    public void aMinimalVersionAboveThisOneShowsTheMessageAndTheStoreInsteadOfTheGrid() throws Exception {
        App.server("MinAllowed", "4");
        Activity main = App.start();

        // The grid view exists but has no adapter, so no folders are shown.
        assertNull(((GridView) main.findViewById(R.id.gridView1)).getAdapter());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.example.crossword.light.full", store.getDataString());
        // App.next is expected to return the message activity as the next one after the store
        // intent.
        InvalidVersionMessageActivity message = App.next(main, InvalidVersionMessageActivity.class);
        assertEquals(main.getString(R.string.invalid_version_message),
                ((TextView) message.findViewById(R.id.invalid_version_view)).getText().toString());
    }
}
