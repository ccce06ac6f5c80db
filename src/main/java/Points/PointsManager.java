/*
 * Contract for a user's point total: reading and changing it with optional waiting for the result,
 * local save and load, statistics, and point observers.
 */
package Points;

public interface PointsManager 
{
	public int getPoints(String user, boolean sync);
	public boolean updatePoints(String user, int after, boolean sync);
	public boolean incPoints(String userId, int pointsToIncrease, boolean waitForResult);
	public StatisticPercentageData getStatistics();
	public void save();
	public void load();
	
	public void notifyContexts();
	public void addObserver(PointObserver o);
	public void removeObserver(PointObserver o);
}
