/*
 * Stores a total of 42 for the device id through PointsPersistenceImpl before the app starts, as a
 * fresh install would find it. After start, the manager must fetch that total.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertTrue;

import Points.PointsManagerImpl;
import Points.PointsPersistenceImpl;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PointsRestoreTest {
    @Test
    public void aNewInstallOnTheSameDeviceGetsItsTotalBackAtStart() throws Exception {
        App.server();
        PointsPersistenceImpl.getInstance().updatePoints("SIMULATOR", 42);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2)); // a device that has been up a while

        App.start();
        PointsManagerImpl points = (PointsManagerImpl) PointsManagerImpl.getInstance();
        // Both conditions must hold together: reaching 42 without the sync flag set still fails
        // the wait.
        assertTrue(App.await(() -> points.getRawPoints() == 42 && points.isSynchWithDb()));
    }
}
