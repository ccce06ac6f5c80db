package org.example.crossword.light1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Singleton that posts form data to the server and returns the whole reply body as one string.
 */
public class ServerCommunication
{
	/*
	 * class that communicates with the server. gets and
	 * return data from/to the server
	 */
	private ServerCommunication()
	{}

	public static ServerCommunication m_myself = new ServerCommunication();

	public static ServerCommunication getInstance()
	{
		return m_myself;
	}

	public static final String SERVER_PATH = "http://www.server.example/app/";

	/**
	 * Posts to SERVER_PATH; the final URL is SERVER_PATH + "/" + php_url, so with the trailing
	 * slash it ends up with a double slash.
	 */
	public String postData(String php_url, List<NameValuePair> params)
			throws IllegalStateException, IOException
	{
		return postData(SERVER_PATH, php_url, params);
	}

	/**
	 * Blocks on the network for up to 12 seconds to connect and 12 more per read, so it must not
	 * run on the UI thread.
	 */
	public String postData(String path, String php_url, List<NameValuePair> params)
			throws IllegalStateException, IOException
	{
		String ret = null;
		// Create a new HttpClient and Post Header
		int connectionTimeOutMillisecs = CFG.SOCKET_TIMEOUT;
		// The following parameters are set to allow breaking from connection if
		// waiting more than 12 seconds (12000 millisecs) on the network.
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams
				.setConnectionTimeout(httpParameters, connectionTimeOutMillisecs);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParameters, connectionTimeOutMillisecs);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		try
		{
			// A slash is always inserted between path and php_url.
			HttpPost httppost = new HttpPost(path + "/" + php_url);

			// Add your data
			httppost.setEntity(new UrlEncodedFormEntity(params));

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);

			// The body is read whatever the HTTP status, so an error page comes back as an ordinary
			// string.
			ret = inputStreamToString(response.getEntity().getContent()).toString();
		}
		finally
		{
			// closes the connection and the reply stream
			httpclient.getConnectionManager().shutdown();
		}

		return ret;
	}

	/**
	 * @param is
	 *            the input stream to read
	 * @return the stringBuilder with strings contained in the input stream
	 * @throws IOException
	 */
	private StringBuilder inputStreamToString(InputStream is) throws IOException
	{
		// Reads the stream as Windows-1255 and joins lines with no separator, so line breaks in
		// the reply are lost.
		String line = "";
		StringBuilder total = new StringBuilder();
		// Wrap a BufferedReader around the InputStream
		BufferedReader rd = new BufferedReader(new InputStreamReader(is, "Windows-1255"));

		// Read response until the end
		while ((line = rd.readLine()) != null)
		{
			total.append(line);
		}
		return total;
	}
	
}
