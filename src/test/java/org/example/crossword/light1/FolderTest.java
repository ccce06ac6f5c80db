/*
 * Checks that, with no configuration served, tapping the main grid's second folder opens a folder
 * screen listing its three crosswords.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    @Test
    public void anUnlockedFolderListsItsCrosswords() throws Exception {
        Activity main = App.start();
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        // Position 1 and id 1 name the second folder.
        grid.performItemClick(null, 1, 1);

        FolderActivity folder = App.next(main, FolderActivity.class);
        assertEquals(Arrays.asList("Crossword 11", "Crossword 12", "Crossword 13"), App.labels(folder));
    }
}
