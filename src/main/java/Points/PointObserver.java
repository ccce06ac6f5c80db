package Points;

/**
 * Told by the PointsManager when the points change.
 */
public interface PointObserver
{
	/**
	 * Each implementer returns a boolean to the PointsManager on every change.
	 */
	public boolean pointNotify();
}
