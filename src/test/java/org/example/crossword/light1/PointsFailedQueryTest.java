/*
 * Seeds the saved preferences with 0 points, an unsynced delta of 3 and the sync flag off, then
 * starts without calling App.server. The reported total is raw points plus delta, 0 + 3 = 3, while
 * the raw points stay 0 and the manager stays unsynced because its query got no answer.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Points.PointsManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PointsFailedQueryTest {
    @Test
    public void aQueryThatGetsNoAnswerLeavesTheLocalPointsUnsynced() throws Exception {
        // commit writes synchronously, so the values are stored before App.start reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("savedPuzzle", 0).edit()
                .putInt("points", 0).putInt("delta", 3).putBoolean("isSync", false).commit();
        App.start();

        PointsManagerImpl points = (PointsManagerImpl) PointsManagerImpl.getInstance();
        assertEquals(3, points.getPoints("SIMULATOR", true));
        assertEquals(0, points.getRawPoints());
        assertFalse(points.isSynchWithDb());
    }
}
