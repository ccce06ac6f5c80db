/*
 * Reports errors through PhpLog and checks both outlets: a printed "log: " line naming the
 * message, and a toast showing it. Once the server is stopped, one more error must add exactly one
 * toast.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PhpLogTest {
    @Test
    public void anErrorReachesTheLogServerAndIsToasted() throws Exception {
        StandInServer server = App.server();
        App.start();

        // App.output collects whatever is printed within 1500 ms, which gives the report time to
        // go out.
        String printed = App.output(() -> { PhpLog.error(new IllegalStateException("board is broken")); return null; }, 1500);
        assertTrue(printed, printed.contains("log: ") && printed.contains("board is broken"));
        App.idle(0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("board is broken"));

        // With the log server down, the error is tried once and toasted once.
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        PhpLog.error(new IllegalStateException("no log server"));
        // The sleep is followed by idling the main looper, so any toast posted after the failed
        // send is shown before the count is taken.
        Thread.sleep(1500);
        App.idle(0);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
