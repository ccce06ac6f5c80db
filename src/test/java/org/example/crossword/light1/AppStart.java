package org.example.crossword.light1;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: README's start command runs it to start the app under Robolectric and print what
 * the screen shows once the splash is over.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The labels are read from gridView1 of whatever screen follows the splash.
        Activity activity = App.start();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String label : App.labels(activity)) {
            System.out.println("  " + label);
        }
    }
}
