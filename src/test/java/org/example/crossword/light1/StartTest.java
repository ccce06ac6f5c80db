package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theSplashGivesWayToOneFolderPerTenPuzzlesOfThePuzzleFile() throws Exception {
        Activity activity = App.start();

        int puzzles = PuzzlesReader.getAllPuzzleStringsFromFile(R.raw.output1).size();
        assertTrue(puzzles > 10);
        assertEquals(puzzles, PuzzleSaver.getInstance().getPuzzlesNum());
        assertEquals(Arrays.asList("Unlocked Crosswords Folder", "Unlocked Crosswords Folder"),
                App.labels(activity));
    }
}
