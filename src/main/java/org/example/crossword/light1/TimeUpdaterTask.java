package org.example.crossword.light1;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

/**
 * Runnable that refreshes a timer label about once a second on the thread that created it.
 */
public class TimeUpdaterTask implements Runnable
{
	Handler m_handler = new Handler();

	long m_startTime;
	long m_previousTimeSpent;
	TextView m_timerView;

	/**
	 * @param startTime
	 *            the start time of the current 'session/game/';
	 * @param previousTimeSpent
	 *            the time consumed till now;
	 */
	public TimeUpdaterTask(long startTime, long previousTimeSpent, TextView timerView)
	{
		m_startTime = startTime;
		m_previousTimeSpent = previousTimeSpent;
		m_timerView = timerView;
		m_handler.postDelayed(this, 100);
	}

	/**
	 * @param startTime
	 *            the start time of the current 'session/game/';
	 * @param previousTimeSpent
	 *            the time consumed till now;
	 * @return the total time passed in game since the beginning of the original
	 *         game (not the resumed game).
	 */
	public static long getTimePassed(long startTime, long previousTimeSpent)
	{
		// uptimeMillis stops during deep sleep, so sleep time is not counted; startTime must come
		// from the same clock.
		long now = SystemClock.uptimeMillis();
		return now - startTime + previousTimeSpent;
	}

	@Override
	public void run()
	{
		long now = SystemClock.uptimeMillis();
		long msSpent = now - m_startTime + m_previousTimeSpent;
		
		m_timerView.setText(getTimeString(msSpent));
		// Reschedules itself for ever; remove its callbacks from m_handler to stop it.
		m_handler.postAtTime(this, now + 1000);
	}

	/**
	 * Formats as minutes:seconds with no hour field, e.g. 3725000 ms gives "62:05".
	 */
	public static String getTimeString(long ms)
	{
		int sec = (int) (ms / 1000);
		int min = sec / 60;
		sec %= 60;
		return min + (sec < 10 ? ":0" : ":") + sec;
	}
}
