/*
 * Stores and fetches point totals by posting form parameters to server scripts through
 * ServerCommunication and parsing the plain-text reply. ID and POINTS are the posted parameter
 * names. Network failures surface as IOException, and a malformed number reply surfaces as
 * NumberFormatException from the parse.
 */
package Points;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.example.crossword.light1.ServerCommunication;

public class PointsPersistenceImpl implements PointsPersistence
{
	public static final String PHP_GET_POINTS = "getPoints.php";
	public static final String PHP_UPDATE_POINTS = "updatePoints.php";
	
	public static final String ID = "id";
	public static final String POINTS = "points";
	public static final String NICK = "nick";
	
	private static PointsPersistence m_self = new PointsPersistenceImpl();
	
	private PointsPersistenceImpl()
	{
		
	}
	
	public static PointsPersistence getInstance()
	{
		return m_self;
	}

	public int getPoints(String user) throws IllegalStateException, IOException
	{
		List<NameValuePair> args = new ArrayList<NameValuePair>(2);
		args.add(new BasicNameValuePair(ID, user));
		String result = ServerCommunication.getInstance().postData(PHP_GET_POINTS, args);
		// The reply must be a bare integer, or the parse throws.
		return Integer.parseInt(result);
	}
	
	public boolean updatePoints(String user, int after)throws IllegalStateException, IOException
	{
		List<NameValuePair> args = new ArrayList<NameValuePair>(2);
		args.add(new BasicNameValuePair(ID, user));
		args.add(new BasicNameValuePair(POINTS, ""+after));

		String result = ServerCommunication.getInstance().postData(PHP_UPDATE_POINTS, args);
		// Any reply other than "true", ignoring case, is treated as a failed update.
		return Boolean.parseBoolean(result);
	}
	
	public StatisticPercentageData getPercentageData()
	{
		return null;
	}

}
