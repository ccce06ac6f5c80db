/*
 * Scores a finished crossword from the player's grid, the solution grid and the elapsed
 * milliseconds. The grid counts, the mistake count from puzzle.diffLetters(solution, true) and the
 * time are fixed in the constructor. The three public methods each recompute the same base award
 * and time-bonus rule, so a change to the formula has to be made in all three.
 */
package Points;

import android.content.res.Resources;

import org.example.crossword.light1.CFG;
import org.example.crossword.light1.Puzzle;
import org.example.crossword.light1.R;
import org.example.crossword.light1.ResourcesPublisher;

public class PointsCalc
{
	private final Resources m_resources = ResourcesPublisher.getInstance().getResources();
	private final Puzzle m_puzzle;
	private final Puzzle m_solution;
	private final long m_mili;
	private final int m_tilesNum;
	private final int m_defsNum;
	private final int m_letters;
	private final int m_diffLetters;
	
	public PointsCalc(Puzzle puzzle, Puzzle solution, long miliseconds)
	{
		m_puzzle = puzzle;
		m_solution = solution;
		m_mili = miliseconds;
		// Letter tiles are all grid tiles minus definition tiles, e.g. a 10x10 grid with 20
		// definition tiles has 80 letters.
		m_tilesNum = puzzle.getColsCount()*puzzle.getRowsCount();
		m_defsNum = puzzle.getDefTilesCount();
		m_letters = m_tilesNum - m_defsNum;
		m_diffLetters = puzzle.diffLetters(solution, true);
		
	}
	
	public int getPoints()
	{
		// The puzzle is worth half its letters, truncated by the int cast: 80 letters give 40, and
		// 15 letters give 7.
		int thisGameAward = (int) (m_letters*0.5F);
		// Each mistake costs one point, floored at zero: 40 with 5 mistakes gives 35, and 40 with
		// 50 mistakes gives 0.
		int userAward = Math.max(0, thisGameAward - m_diffLetters);
		int timeBonus = 0;
		// A time bonus is only granted when some base award remains, so a fast but badly wrong
		// grid earns nothing.
		if (userAward>0)
		{
			if (m_mili < CFG.VERY_FAST)
				timeBonus = CFG.VERY_FAST_BONUS;
			else if (m_mili < CFG.FAST)
				timeBonus = CFG.FAST_BONUS;
		}
		return userAward+timeBonus;
	}
	
	public String getPointTitle()
	{
		int thisGameAward = (int) (m_letters*0.5F);
		int userAward = Math.max(0, thisGameAward - m_diffLetters);
		// A grid with no mistakes is perfect, a grid that still earns points is close, and
		// anything else is not good enough.
		int i = m_diffLetters == 0 ? R.string.perfect :userAward>0? R.string.close : R.string.not_good_enough;
		return m_resources.getString(i);
		
	}
	public String getPointExplanation()
	{
		StringBuilder ret = new StringBuilder();
		int thisGameAward = (int) (m_letters*0.5F);
		ret.append(m_resources.getString(R.string.this_puzzle_worth)).append(thisGameAward).append("\n");
		ret.append(m_resources.getString(R.string.num_of_mistakes)).append(m_diffLetters).append("\n");
		int userAward = Math.max(0, thisGameAward - m_diffLetters);
		// Seconds are dropped: 3,900,000 ms is 3900 s, which is 65 minutes, shown as 1 hour and 5
		// minutes.
		long hours = (((m_mili/1000)/60)/60);
		long minutes = (((m_mili/1000)/60)%60);
		ret.append(m_resources.getString(R.string.time_taken)).append("\n");
		ret.append(hours).append("  ").append(m_resources.getString(R.string.hours)).append("\n");
		ret.append(minutes).append("  ").append(m_resources.getString(R.string.minutes)).append("\n");
		int timeBonus = 0;
		int timeBonusGreet = 0;
		if (userAward>0)
		{
			if (m_mili < CFG.VERY_FAST)
			{
				timeBonus = CFG.VERY_FAST_BONUS;
				timeBonusGreet = R.string.very_fast_solution_award;
			}
			else if (m_mili < CFG.FAST)
			{
				timeBonus = CFG.FAST_BONUS;
				timeBonusGreet = R.string.fast_solution_award;
			}
			if (timeBonus>0)
			{
				ret.append(m_resources.getString(timeBonusGreet)).append(timeBonus).append("\n\n");
			}
		}
		int totalAward = userAward+timeBonus;
		ret.append(m_resources.getString(R.string.points_added)).append("\n\n").append(totalAward);
		if (totalAward>0)
			ret.append("\n\n").append(m_resources.getString(R.string.respect));
		return ret.toString();
	}
	
}
