package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import Points.PointsManagerImpl;

import org.example.crossword.light1.tashetz.LetterData;
import org.example.crossword.light1.tashetz.TileData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PointsSyncTest {
    @Test
    public void solvingCreditsThePointsAtOnceAndTheServerStoresTheNewTotal() throws Exception {
        StandInServer server = App.server();
        Game game = App.openGame(App.start(), 0, 1);
        Puzzle puzzle = game.getPuzzle();
        for (int row = 0; row < puzzle.getRowsCount(); row++) {
            for (int col = 0; col < puzzle.getColsCount(); col++) {
                if (puzzle.getTileData(col, row).getType() == TileData.TileDataType.Letter) {
                    game.fillLetter((LetterData) puzzle.getTileData(col, row),
                            ((LetterData) game.getSolution().getTileData(col, row)).getLetter());
                }
            }
        }

        int total = PointsManagerImpl.getInstance().getPoints("SIMULATOR", false);
        assertTrue(total > 0);
        assertTrue(App.await(() -> Integer.valueOf(total).equals(server.points("SIMULATOR"))));
        assertTrue(((PointsManagerImpl) PointsManagerImpl.getInstance()).isSynchWithDb());
        App.idle(0);
        ViewGroup title = (ViewGroup) ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);
        assertEquals(String.valueOf(total), ((TextView) title.getChildAt(1)).getText().toString());
    }
}
