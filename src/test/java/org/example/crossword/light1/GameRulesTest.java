/*
 * Checks the game's rules on real puzzles read from src/main/res/raw/output1: letter equality and
 * difference counts, definition and item switching, the timer's text, and the points for a solved
 * puzzle.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import Points.PointsCalc;

import org.example.crossword.light1.tashetz.LetterData;
import org.example.crossword.light1.tashetz.MultipleData;
import org.example.crossword.light1.tashetz.TextData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    /**
     * Parses line index of the raw puzzle file from disk rather than through the app's resources,
     * so it needs no started app.
     */
    private static Puzzle puzzle(int index) throws Exception {
        Puzzle puzzle = new Puzzle();
        puzzle.unserializeFromString(new StringBuffer(
                Files.readAllLines(Paths.get("src/main/res/raw/output1"), StandardCharsets.UTF_8).get(index)));
        return puzzle;
    }

    private static void setLetter(Puzzle puzzle, int col, int row, String letter) {
        ((LetterData) puzzle.getTileData(col, row)).setLetter(letter);
    }

    @Test
    public void puzzlesAreEqualByTheirLettersAndDiffLettersCountsTheOthers() throws Exception {
        Puzzle solution = puzzle(0);
        Puzzle played = solution.duplicate();
        assertTrue(played.equals(solution));
        // A duplicate has the same letters, so it equals the solution and differs in 0 places.
        assertEquals(0, played.diffLetters(solution, true));

        setLetter(played, 2, 3, "א");
        setLetter(played, 3, 3, " ");
        assertFalse(played.equals(solution));
        // One wrong letter and one blank make two differences.
        assertEquals(2, played.diffLetters(solution, true));
        // Counted as different only where both or neither are hinted, unless hints don't matter.
        ((LetterData) played.getTileData(2, 3)).setHinted();
        // Once 2,3 is hinted only on the played side, it drops out of the count when hints matter,
        // leaving 1.
        assertEquals(1, played.diffLetters(solution, true));
        assertEquals(2, played.diffLetters(solution, false));

        // An emptied copy differs from its solution in each of the puzzle's 28 letter cells.
        assertEquals(28, solution.duplicate().emptyPuzzle().diffLetters(solution, false));
        assertFalse(puzzle(1).equals(solution));
    }

    @Test
    public void lettersSwitchBetweenTheirDefinitionsAndMultipleTilesBetweenTheirItems() {
        LetterData letter = new LetterData("א");
        letter.addDef(new Point(5, 1));
        // The second definition is added with id 1; switchDef moves between the two and wraps back
        // to the first.
        letter.addDef(new Point(0, 0), 1);
        assertEquals(new Point(5, 1), letter.getDef());
        letter.switchDef();
        assertEquals(new Point(0, 0), letter.getDef());
        assertEquals(1, letter.getDefId());
        letter.switchDef();
        assertEquals(new Point(5, 1), letter.getDef());
        assertEquals(1, letter.getDefId(new Point(0, 0)));

        MultipleData multiple = new MultipleData(new TextData("אחד", Direction.Left, Direction.Left, 4),
                new TextData("שניים", Direction.Left, Direction.Down, 2));
        assertEquals("אחד", multiple.getUserText());
        multiple.switchItem();
        assertEquals("שניים", multiple.getUserText());
        assertEquals(Direction.Down, multiple.getDir());
        assertEquals(2, multiple.getWordLength());
        multiple.switchItem();
        assertEquals("אחד", multiple.getUserText());
        // switchItem(1) selects item 1 directly, whose start direction is Left and whose direction
        // is Down.
        multiple.switchItem(1);
        assertEquals(Direction.Left, multiple.getStartDir());
        assertEquals(Direction.Down, multiple.getDir());
    }

    @Test
    public void theTimerShowsMinutesAndTwoDigitSeconds() {
        // Seconds are truncated: 999 ms still shows 0:00, and 3725000 ms shows 62 minutes 5
        // seconds, with no hours field.
        assertEquals("0:00", TimeUpdaterTask.getTimeString(999));
        assertEquals("0:05", TimeUpdaterTask.getTimeString(5000));
        assertEquals("0:59", TimeUpdaterTask.getTimeString(59999));
        assertEquals("1:00", TimeUpdaterTask.getTimeString(60000));
        assertEquals("62:05", TimeUpdaterTask.getTimeString(3725000));
    }

    @Test
    public void pointsAreHalfTheLettersLessTheMistakesPlusATimeBonus() throws Exception {
        // The app is started so that ResourcesPublisher can give the resources these asserts read.
        App.start();
        Puzzle solution = puzzle(0);
        Puzzle played = solution.duplicate();
        long minute = 60 * 1000;
        // A perfect solve of 28 letters earns 14 plus a time bonus: 2 under 15 minutes, 1 under an
        // hour, 0 from an hour on.
        assertEquals(16, new PointsCalc(played, solution, 15 * minute - 1).getPoints());
        assertEquals(15, new PointsCalc(played, solution, 15 * minute).getPoints());
        assertEquals(15, new PointsCalc(played, solution, 60 * minute - 1).getPoints());
        assertEquals(14, new PointsCalc(played, solution, 60 * minute).getPoints());
        String perfect = ResourcesPublisher.getInstance().getResources().getString(R.string.perfect);
        assertEquals(perfect, new PointsCalc(played, solution, 0).getPointTitle());

        for (int col = 0; col < 3; col++) {
            setLetter(played, col, 3, " ");
        }
        // 36 tiles less 8 definition and parasite tiles leave 28 letters, worth 14.
        assertEquals(8, played.getDefTilesCount());
        // Three blanks cost a point each: 14 - 3 + 2 = 13 with the bonus for 0 ms.
        assertEquals(13, new PointsCalc(played, solution, 0).getPoints());
        assertNotEquals(perfect, new PointsCalc(played, solution, 0).getPointTitle());

        played.emptyPuzzle();
        // With all 28 letters wrong, 14 - 28 + 2 would be negative, yet the score is 0.
        assertEquals(0, new PointsCalc(played, solution, 0).getPoints());
        // The explanation ends with the points-added text, a blank line and the score.
        assertTrue(new PointsCalc(played, solution, 0).getPointExplanation()
                .endsWith(ResourcesPublisher.getInstance().getResources().getString(R.string.points_added) + "\n\n0"));
    }
}
