/*
 * Shows one folder's share of the saved puzzles as a grid and opens the chosen puzzle in Game.
 * onCreate reads the folder number from the launching intent and turns it into a range of puzzle
 * indices, clipped to the number of puzzles PuzzleSaver holds. It then adds one grid item per
 * index in ascending order. Because of that order, a tapped grid position plus the range's first
 * index gives back the puzzle index. startGame uses that index to copy the puzzle's saved
 * solution, state, time and seen flag into the Game intent.
 */
package org.example.crossword.light1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

public class FolderActivity extends Activity {
    GridView m_gridView;
    CustomGridViewAdapter m_customGridAdapter;
    public static final String FOLDER_NUMBER_STRING = "FolderNumber";

    ArrayList<Item> gridArray = new ArrayList<Item>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // get intent and show only the crosswords belonging to the folder
        int folderNumber = getIntent().getIntExtra(FOLDER_NUMBER_STRING, -1);

        // read each crossword in the folder
        int minPuzzle = CFG.PUZZLES_IN_FOLDER*folderNumber;
        // Clips the last index to the final saved puzzle, so a partly filled last folder shows
        // fewer items. For example, with 10 per folder and 25 puzzles, folder 2 spans 20 to
        // min(29, 24) = 24, which is five items.
        int maxPuzzle = Math.min(minPuzzle + CFG.PUZZLES_IN_FOLDER - 1, PuzzleSaver.getInstance().getPuzzlesNum() - 1);

        // add to array according to whether the puzzle was started
        Bitmap emptyPuzzle = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.icon);
        Bitmap unfinishedPuzzle = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.icon);

        for (int i = minPuzzle; i<=maxPuzzle;i++) {
            // A puzzle whose time spent is zero takes the first icon. The labels add one to the
            // index so they count from 1.
            if (PuzzleSaver.getInstance().getTimeSpent(i) == 0) {
                gridArray.add(new Item(emptyPuzzle, "Crossword " + (i + 1)));
            } else {

                gridArray.add(new Item(unfinishedPuzzle, "Crossword " + (i + 1)));
            }
        }

        m_gridView = (GridView) findViewById(R.id.gridView1);
        m_customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, gridArray);
        m_gridView.setAdapter(m_customGridAdapter);




        m_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The anonymous listener captures minPuzzle, which Java requires to stay
                // effectively final.
                startGame(minPuzzle + position);
            }
        });

    }

    private void startGame(int index){
        startGame(index,true);
    }

    /**
     * Each extra is read from PuzzleSaver at the moment of the tap, so Game gets the puzzle as it
     * was last saved.
     */
    private void startGame(int index, boolean admob_enabled){
        Intent intent = new Intent(FolderActivity.this, Game.class);
        intent.putExtra(Game.PREF_PUZZLE_INDEX,index);
        intent.putExtra(Game.PREF_PUZZLE_SOLUTION,PuzzleSaver.getInstance().getPuzzleSolution(index));
        intent.putExtra(Game.PREF_PUZZLE_STATE,PuzzleSaver.getInstance().getPuzzleState(index));
        intent.putExtra(Game.PREF_PUZZLE_TIME,PuzzleSaver.getInstance().getTimeSpent(index));
        intent.putExtra(Game.PREF_PUZZLE_SEEN,PuzzleSaver.getInstance().wasSeen(index));
        intent.putExtra(Game.PREF_ADD_ON,admob_enabled);
        startActivity(intent);
    }
}
