package org.example.crossword.light1;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhpLogTest {
    @Test
    public void anErrorReachesTheLogServerAndIsToasted() throws Exception {
        App.server();
        App.start();

        String printed = App.output(() -> { PhpLog.error(new IllegalStateException("board is broken")); return null; }, 1500);
        assertTrue(printed, printed.contains("log: ") && printed.contains("board is broken"));
        App.idle(0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("board is broken"));
    }
}
