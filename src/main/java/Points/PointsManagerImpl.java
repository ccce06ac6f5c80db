/*
 * Keeps one process-wide point count split into m_points, the last total confirmed by the server,
 * and m_deltaPoints, local increments not yet confirmed. GetPointsTask fetches the server total
 * and IncPointsTask pushes points plus delta. A successful push folds the delta into m_points.
 * Tasks either run on the caller's thread or queue on one background thread, which runs them one
 * at a time. Every state change is written to shared preferences so pending deltas survive a
 * restart, and observers are told whenever the visible total may have changed.
 */
package Points;

import android.content.Context;
import android.os.SystemClock;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.example.crossword.light1.CFG;
import org.example.crossword.light1.PuzzleSaver;
import org.example.crossword.light1.ResourcesPublisher;

public class PointsManagerImpl implements PointsManager
{
	private static PointsManager m_self = new PointsManagerImpl();
	/**
	 * Captured once when the singleton is built during class initialization, so every preference
	 * read and write uses the activity published at that moment.
	 */
	private final Context m_prefContext = ResourcesPublisher.getInstance().getMainActivity();
	private Set<PointObserver> m_observerSet = new CopyOnWriteArraySet<PointObserver>();

	/**
	 * A single worker thread runs queued fetches and pushes one after another in submission order.
	 */
	private ExecutorService m_executor = Executors.newSingleThreadExecutor(); 
	
	private long m_lastGetQueryTime = 0;
	private StatisticPercentageData m_percentageData = null;
	private volatile int m_points = 0;
	private volatile int m_deltaPoints = 0;
	private volatile boolean m_isSyncWithDb = false;
	public static final String PREF_POINTS = "points";
	public static final String PREF_DELTA_POINTS = "delta";
	public static final String PREF_IS_SYNC = "isSync";
	
	private PointsManagerImpl()
	{
		
	}
	
	public static PointsManager getInstance()
	{
		return m_self;
	}
	
	public synchronized int getRawPoints()
	{
		return m_points;
	}
	
	public synchronized int getRawDelta()
	{
		return m_deltaPoints;
	}
	
	public synchronized void accumulateDelta()
	{
		m_points += m_deltaPoints;
		m_deltaPoints = 0;
	}
	
	public synchronized boolean isSynchWithDb()
	{
		return m_isSyncWithDb ;
	}
	
	public int getPoints(String user, boolean sync)
	{
		// Query the server only while not yet synchronized and no points are known
		if (!m_isSyncWithDb && (m_points == 0) && (sync || isQueryAllowed()))
		{
			System.out.println();
			GetPointsTask getPointsTask = new GetPointsTask(user);
			if (sync)
				getPointsTask.run();
			else
				m_executor.execute(getPointsTask);
		}
		
		// The result includes unconfirmed local increments, so the caller sees the expected total
		// even before the server confirms it.
		return m_points + m_deltaPoints;
	}

	 public boolean isQueryAllowed()
	{
		// The uptime clock starts near zero at boot, and m_lastGetQueryTime starts at 0, so the
		// first query is only allowed once uptime exceeds the minimum gap.
		final long now = SystemClock.uptimeMillis();
		return (now - m_lastGetQueryTime) > CFG.MIN_TIME_BETWEEN_GET_QUERIES;
	}

	public boolean updatePoints(String user, int after, boolean sync)
	{
		// Clearing the delta first makes the delta equal to after minus the confirmed points, so
		// the pushed total is exactly after: with 100 confirmed and after 130 the delta becomes 30
		// and 130 is sent.
		m_deltaPoints = 0;
		boolean res = incPoints(user, after-m_points, sync);
		save();
		return res;
	}

	public boolean incPoints(String userId, int pointsToIncrease, boolean waitForResult)
	{
		synchronized (this)
		{
			m_deltaPoints += pointsToIncrease;
		}
		// Observers are notified before the server call, so displays update immediately.
		notifyContexts();
		boolean changed = false;
		IncPointsTask incPointsTask = new IncPointsTask(userId);
		if (waitForResult)
		{
			incPointsTask.run();
			changed = incPointsTask.m_result;
		}
		else
		{
			m_executor.execute(incPointsTask);
		}
		// This is false whenever the push is queued instead of awaited, regardless of how the push
		// later ends.
		return changed;
	}

	public StatisticPercentageData getStatistics()
	{
		m_percentageData = PointsPersistenceImpl.getInstance().getPercentageData();
		return m_percentageData;
	}
	
	public void save()
	{
		// Each key is committed separately, so an interruption between commits can leave the three
		// values out of step.
		m_prefContext.getSharedPreferences(PuzzleSaver.PREF_PUZZLE_FILE, Context.MODE_PRIVATE).edit().putInt(PREF_POINTS, m_points).commit();
		m_prefContext.getSharedPreferences(PuzzleSaver.PREF_PUZZLE_FILE, Context.MODE_PRIVATE).edit().putInt(PREF_DELTA_POINTS, m_deltaPoints).commit();
		m_prefContext.getSharedPreferences(PuzzleSaver.PREF_PUZZLE_FILE, Context.MODE_PRIVATE).edit().putBoolean(PREF_IS_SYNC, m_isSyncWithDb).commit();
	}

	public void load()
	{
		try
		{
			m_points = m_prefContext.getSharedPreferences(PuzzleSaver.PREF_PUZZLE_FILE, Context.MODE_PRIVATE).getInt(PREF_POINTS, 0);
			m_deltaPoints  = m_prefContext.getSharedPreferences(PuzzleSaver.PREF_PUZZLE_FILE, Context.MODE_PRIVATE).getInt(PREF_DELTA_POINTS, 0);
			m_isSyncWithDb = m_prefContext.getSharedPreferences(PuzzleSaver.PREF_PUZZLE_FILE, Context.MODE_PRIVATE).getBoolean(PREF_IS_SYNC, false);
			
		}
		catch(ClassCastException ex)
		{
			empty();
		}
		
	}
	
	private void empty()
	{
		m_prefContext.getSharedPreferences(PuzzleSaver.PREF_PUZZLE_FILE, Context.MODE_PRIVATE).edit().remove(PREF_POINTS).commit();
		m_prefContext.getSharedPreferences(PuzzleSaver.PREF_PUZZLE_FILE, Context.MODE_PRIVATE).edit().remove(PREF_DELTA_POINTS).commit();
		m_prefContext.getSharedPreferences(PuzzleSaver.PREF_PUZZLE_FILE, Context.MODE_PRIVATE).edit().remove(PREF_IS_SYNC).commit();
	}
	
	public void notifyContexts()
	{
		// The copy-on-write set iterates over a snapshot, so observers may add or remove
		// themselves during notification.
		for (PointObserver obs : m_observerSet)
			obs.pointNotify();
	}

	public void addObserver(PointObserver o){m_observerSet.add(o);}
	public void removeObserver(PointObserver o){m_observerSet.remove(o);}

	
	private class GetPointsTask implements Runnable
	{
		private final String m_userId;
		/**
		 * A snapshot of the confirmed total taken when the task is created, not when it runs, and
		 * used to decide whether observers need a notification.
		 */
		private final int points = m_points;
		
		public GetPointsTask(String userId)
		{
			m_userId = userId;
		}
		public void run()
		{
			// -2 marks a failed server query
			int newPoints = -2;
			try
			{
				newPoints = PointsPersistenceImpl.getInstance().getPoints(m_userId);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (newPoints != -2)
			{
				if (points != newPoints)
				{
					m_points = newPoints;
					notifyContexts();
				}
				m_isSyncWithDb = true;
				save();
			}
			// The timestamp is set after failed queries too, so a failure also starts the
			// rate-limit gap.
			m_lastGetQueryTime = SystemClock.uptimeMillis(); 
		}
	}

	private class IncPointsTask implements Runnable
	{
		private boolean m_result = false;
		private final String userID;
		public IncPointsTask(String userId)
		{
			userID = userId;
		}
		public void run()
		{
			// A push needs the confirmed server total as its base, so an unsynced manager fetches
			// it first on this same thread.
			if (!isSynchWithDb())
			{
				getPoints(userID, true);
			}
			if(isSynchWithDb())
			{
				try
				{
					// The server receives the absolute total, not the increment, so repeating a
					// push does not add points twice.
					m_result = PointsPersistenceImpl.getInstance().updatePoints(userID, getRawPoints() + getRawDelta());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Only a push the server acknowledges with true moves the delta into the confirmed
				// total. Otherwise the delta stays pending and is still saved below.
				if (m_result)
					accumulateDelta();
			}
			save();
		}
	}
}
