/*
 * Draws the first crossword through a recording canvas and checks its colours and texts in the
 * player's mode and in the mode that marks right and wrong letters. It then checks that a pinch
 * zooms and a drag pans the board's matrix, and draws a small two-row puzzle in both modes.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.example.crossword.light1.Factories.PuzzleDrawerManagerImpl;
import org.example.crossword.light1.tashetz.LetterData;
import org.example.crossword.light1.tashetz.TextData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
    /**
     * Collects the distinct paint colours of the recorded rectangles, so the asserts test only
     * which colours appear, not where or how often.
     */
    private static Set<Integer> rectColors(ShadowLegacyCanvas canvas) {
        Set<Integer> colors = new HashSet<Integer>();
        for (int i = 0; i < canvas.getRectPaintHistoryCount(); i++) {
            colors.add(canvas.getDrawnRect(i).paint.getColor());
        }
        return colors;
    }

    /**
     * Lists each string drawn as text, in drawing order, with duplicates kept.
     */
    private static List<String> texts(ShadowLegacyCanvas canvas) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1, both at height y and at x0 and x1; a
     * caller puts the pointer index into the action's high bits where needed.
     */
    private static MotionEvent fingers(int action, float x0, float x1, float y) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = y;
        }
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Maps the view's left edge back into board coordinates through the inverted matrix, so the
     * value follows the pan: after a drag to the right it shrinks.
     */
    private static float boardXAtLeftEdge(PuzzleView board) {
        float[] point = {0, 0};
        board.getInvertedMatrix().mapPoints(point);
        return point[0];
    }

    @Test
    public void everyTileKindIsDrawnWithTheHighlightsAndTheBoardZoomsAndPans() throws Exception {
        Game game = App.firstCrossword();
        PuzzleView board = App.board(game);
        // Tapping cell 5,2 selects it, which the selection colours checked below rely on.
        App.tap(board, 5, 2);
        // Leaves 2,3 unfilled beside correct letters, which the marking mode below must tell
        // apart.
        App.fillAllBut(game, "2,3");

        ShadowLegacyCanvas player = App.draw(board);
        assertTrue(rectColors(player).containsAll(List.of(game.getColor(R.color.puzzle_selected),
                game.getColor(R.color.puzzle_word_selected), game.getColor(R.color.puzzle_def_selected),
                game.getColor(R.color.puzzle_def_not_selected))));
        List<String> texts = texts(player);
        assertTrue(texts.toString(), texts.containsAll(List.of("מביא גשם", "מופת", "צרור", "ענבים", "כלי", "חפירה", "ד", "ס")));
        assertTrue(player.getDescription(), player.getDescription().contains("Bitmap"));
        assertTrue(player.getLinePaintHistoryCount() > 0);

        // The drawer manager is shared, so it is switched back to the player's mode right after
        // this one draw.
        PuzzleDrawerManagerImpl.getInstance().switchTo(false);
        assertTrue(rectColors(App.draw(board)).containsAll(
                List.of(game.getColor(R.color.puzzle_right), game.getColor(R.color.puzzle_wrong))));
        PuzzleDrawerManagerImpl.getInstance().switchTo(true);

        // Pinch: two fingers 40 px apart that move to 80 px apart zoom the board twice as big.
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 90, 0));
        board.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 140, 90));
        board.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 80, 160, 90));
        board.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 160, 90));
        // The inverted matrix's mapRadius gives one over the zoom: 1 / 2 = 0.5.
        assertEquals(0.5f, board.getInvertedMatrix().mapRadius(1f), 0.001f);

        // Drag: a finger moved 30 px to the right pans the zoomed board by as much.
        float before = boardXAtLeftEdge(board);
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        board.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 100, 0));
        board.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 130, 100, 0));
        assertNotEquals(before, boardXAtLeftEdge(board), 0.001f);
        // At zoom 2 a 30 px screen drag is 30 / 2 = 15 board units, so the left edge's board x
        // falls by 15.
        assertEquals(before - 15, boardXAtLeftEdge(board), 0.001f);
        App.draw(board);

        // A crossword of two rows and three columns, its definitions in the third column, is
        // drawn whole in both modes.
        Puzzle wide = new Puzzle(2, 3);
        // Each clue starts leftwards and runs left for 2 letters, covering columns 1 and 0 of its
        // row.
        wide.setTileData(2, 0, new TextData("שמיים", Direction.Left, Direction.Left, 2));
        wide.setTileData(2, 1, new TextData("ארץ", Direction.Left, Direction.Left, 2));
        // i % 2 and i / 2 walk columns 0 and 1 of rows 0 and 1, filling the four letter cells.
        for (int i = 0; i < 4; i++) {
            wide.setTileData(i % 2, i / 2, new LetterData("א"));
        }
        // Slot 3 is emptied and refilled so that opening position 3 of folder 0 loads this puzzle.
        PuzzleSaver.getInstance().deletePuzzle(3);
        PuzzleSaver.getInstance().addPuzzle(3, wide);
        PuzzleView wideBoard = App.board(App.openGame(ResourcesPublisher.getInstance().getMainActivity(), 0, 3));
        // Each mode is drawn in turn, and the last pass leaves the manager in the marking mode.
        for (boolean playerMode : new boolean[] {true, false}) {
            PuzzleDrawerManagerImpl.getInstance().switchTo(playerMode);
            List<String> drawn = texts(App.draw(wideBoard));
            assertTrue(drawn.toString(), drawn.containsAll(List.of("שמיים", "ארץ")));
        }
    }
}
