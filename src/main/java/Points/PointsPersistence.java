/*
 * Contract for fetching and storing one user's point total, plus percentile statistics.
 */
package Points;

import java.io.IOException;

public interface PointsPersistence 
{
	public int getPoints(String user)throws IllegalStateException, IOException;
	public boolean updatePoints(String user, int after)throws IllegalStateException, IOException;
	public StatisticPercentageData getPercentageData();
}
