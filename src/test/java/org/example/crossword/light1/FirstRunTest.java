/*
 * Checks that a first start stores each puzzle of raw output1 as its solution and an emptied copy
 * as its state. A second start, no longer a first run, must keep the puzzle count and a saved
 * state, time and seen flag.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.example.crossword.light1.tashetz.LetterData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Test
    public void aFirstRunStoresEveryPuzzleAndALaterStartKeepsASavedGame() throws Exception {
        App.start();
        assertTrue(ResourcesPublisher.getInstance().isFirstRun());
        List<String> puzzles = PuzzlesReader.getAllPuzzleStringsFromFile(R.raw.output1);
        for (int i = 0; i < puzzles.size(); i++) {
            // Puzzle i of the saver is line i of the resource, in file order.
            assertEquals(puzzles.get(i), PuzzleSaver.getInstance().getPuzzleSolution(i));
            Puzzle empty = new Puzzle();
            empty.unserializeFromString(new StringBuffer(puzzles.get(i)));
            assertEquals(empty.emptyPuzzle().serializeToString(), PuzzleSaver.getInstance().getPuzzleState(i));
        }

        Puzzle played = new Puzzle();
        played.unserializeFromString(new StringBuffer(PuzzleSaver.getInstance().getPuzzleState(3)));
        ((LetterData) played.getTileData(0, 1)).setLetter("א");
        // Saves the changed puzzle 3 with 65000 ms spent and seen set, so the next start must not
        // overwrite it with an empty state.
        PuzzleSaver.getInstance().saveState(3, played, 65000, true);

        App.start();
        assertFalse(ResourcesPublisher.getInstance().isFirstRun());
        assertEquals(puzzles.size(), PuzzleSaver.getInstance().getPuzzlesNum());
        assertEquals(played.serializeToString(), PuzzleSaver.getInstance().getPuzzleState(3));
        assertEquals(65000, PuzzleSaver.getInstance().getTimeSpent(3));
        assertTrue(PuzzleSaver.getInstance().wasSeen(3));
    }
}
