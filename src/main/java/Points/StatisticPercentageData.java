/*
 * Maps a point total to a bucket index by scanning a table of 100 thresholds.
 */
package Points;

public class StatisticPercentageData
{
	private int[] m_percentage = new int[100];
	
	public StatisticPercentageData()
	{
		
	}
	
	/**
	 * Returns the index of the first threshold greater than points, or 100 when no threshold is
	 * greater.
	 */
	public int getPercentage(int points)
	{
		int i;
		for (i = 0; i < m_percentage.length; i++)
		{
			if (points < m_percentage[i])
				return i;
		}
		return i;
	}
}
