/*
 * Stores the shipped configuration under "DynamicCfg" in the preferences and starts without
 * calling App.server, so the configuration comes from the preferences. The main screen must then
 * show one unlocked folder and one locked folder, and DynamicCfg must report the ad chooser class
 * named in that configuration.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedConfigTest {
    @Test
    public void withTheServerDownAStartReadsTheSavedConfiguration() throws Exception {
        String saved = App.shippedConfig();
        RuntimeEnvironment.getApplication().getSharedPreferences("savedPuzzle", 0).edit()
                .putString("DynamicCfg", saved).commit();

        assertEquals(Arrays.asList("Unlocked Crosswords Folder", "Locked Crosswords Folder"), App.labels(App.start()));
        assertEquals("org.example.crossword.light1.Ads.AirpushAdChooser",
                DynamicCfg.getInstance().getAdPlatformHandlerChooser());
    }
}
