/*
 * Stores crossword puzzles in the private shared-preferences file savedPuzzle, keyed by a prefix
 * plus the puzzle number: the solution, the current play state, the time spent and a seen flag. A
 * single instance is built when the class loads, taking its context from ResourcesPublisher's main
 * activity and its puzzle count from the stored count key. Every public instance method is
 * synchronized on that instance, and each write is committed immediately. The in-memory count goes
 * up on add and down on delete, and is written back after each change.
 */
package org.example.crossword.light1;

import android.app.Activity;
import android.content.Context;

public class PuzzleSaver
{
    public static final String PREF_PUZZLE_FILE = "savedPuzzle";
    protected static final String PREF_NUM_OF_PUZZLES_IN_SAVER = "numOfPuzzlesInSaver";
    /**
     * Keys are a prefix plus the number as text; for example, puzzle 3 uses puzzle3, solution3,
     * time3 and seen3, and number -5 uses puzzle-5.
     */
    protected static final String PREF_PUZZLE = "puzzle";
    protected static final String PREF_PUZZLE_TIME = "time";
    protected static final String PREF_SOLUTION = "solution";
    protected static final String PREF_PUZZLE_SEEN = "seen";
    
    private Context m_ctx;
    private static PuzzleSaver m_myself = new PuzzleSaver();
    private int m_numOfPuzzles = 0;
    
    private PuzzleSaver()
    {
    	m_ctx = ResourcesPublisher.getInstance().getMainActivity();
    	
    	m_numOfPuzzles = 
    		m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).getInt(PREF_NUM_OF_PUZZLES_IN_SAVER, 0);
    }
    
    public static PuzzleSaver getInstance() 
    {
    	return m_myself;
    }
    
    /**
     * saves the solution and an emptied copy of it, unless a solution is already stored under this index.
     */
    public synchronized boolean addPuzzle(int num, Puzzle solution)
    {
    	boolean res = false;
    	
    	// The presence of the solution key decides whether anything is written, so adding the same
    	// number again never overwrites its saved state or changes the count.
    	if (!m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).contains(PREF_SOLUTION + num))
    	{
    		m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().putString(PREF_SOLUTION + num,
    				solution.serializeToString()).commit();
        	
        	// The starting state is a serialize-and-parse copy of the solution with its letter
        	// tiles emptied, so the stored solution stays filled in.
        	Puzzle emptyPuzzle = solution.duplicate();
        	
    		emptyPuzzle.emptyPuzzle();
    		
    		m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().putString(PREF_PUZZLE + num,
    				emptyPuzzle.serializeToString()).commit();
    		m_numOfPuzzles++;
    		m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().putInt(PREF_NUM_OF_PUZZLES_IN_SAVER,
    				m_numOfPuzzles).commit();
    		
    		res = true;
    	}
    	
    	return res;
    }
    
    /**
     * saves the puzzle state, the time spent on it and whether it was seen.
     */
    public synchronized void saveState(int num, Puzzle puzzle, long timeSpent, boolean wasSeen)
    {
    	m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().putString(PREF_PUZZLE + num,
				puzzle.serializeToString()).commit();
    	m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().putLong(PREF_PUZZLE_TIME + num,
				timeSpent).commit();
    	m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().putBoolean(PREF_PUZZLE_SEEN + num,
				wasSeen).commit();
    }
    
    public synchronized void deletePuzzle(int num)
    {
    	// exists checks only the state key, so a number with a solution but no state is left
    	// untouched and the count is not decremented.
    	if (exists(num))
    	{
    		m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().remove(PREF_PUZZLE + num).commit();
    		m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().remove(PREF_SOLUTION +  num).commit();
    		m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().remove(PREF_PUZZLE_SEEN + num).commit();
    		m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().remove(PREF_PUZZLE_TIME + num).commit();
    		m_numOfPuzzles--;
    		
    		m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().putInt(PREF_NUM_OF_PUZZLES_IN_SAVER,
    				m_numOfPuzzles).commit();
    	}
    }
    
    public synchronized String getPuzzleState(int num)
    {
    	// Returns null when no state is stored for this number; likewise getTimeSpent falls back
    	// to 0 and wasSeen to false.
    	return m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).getString(PREF_PUZZLE + num, null);
    }
    
    public synchronized long getTimeSpent(int num)
    {
    	return m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).getLong(PREF_PUZZLE_TIME + num, 0);
    }
    
    public synchronized boolean wasSeen(int num)
    {
    	return m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).getBoolean(PREF_PUZZLE_SEEN + num, false);
    }
    
    public synchronized String getPuzzleSolution(int num)
    {
    	return m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).getString(PREF_SOLUTION + num, null);
    }
    
    public synchronized boolean exists(int num)
    {
    	return m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).contains(PREF_PUZZLE + num);
    }
    
    public synchronized void deleteAllSavedPuzzles()
    {
    	// Covers numbers -5 to 39, then -1000 to -1004 and -999 to -995; afterwards the count is
    	// set to 0 whatever was actually deleted.
    	for (int i = -5; i < 40; i++) 
		{
			if (exists(i))
			{
				deletePuzzle(i);
			}
		}
		
		for (int i = 0; i < 5; i++) 
		{
			if (exists(-1000 - i))
			{
				deletePuzzle(-1000 - i);
			}
			if (exists(i - 1000 + 1))
			{
				deletePuzzle(i - 1000 + 1);
			}
		}
    	
    	m_numOfPuzzles = 0;
    	m_ctx.getSharedPreferences(PREF_PUZZLE_FILE, Activity.MODE_PRIVATE).edit().putInt(PREF_NUM_OF_PUZZLES_IN_SAVER,
				m_numOfPuzzles).commit();
    	
    	System.out.println("delete puzzles complete");
    }
    
    public synchronized int getPuzzlesNum()
    {
    	return m_numOfPuzzles;
    }
}
