/*
 * Sends text lines to a remote HTTP endpoint as a query parameter, each on its own background
 * thread. error turns a throwable into its message and stack trace and sends that; both entry
 * points use the same server file name. When a request ends, successfully or not, the text also
 * appears on the device as a toast through the main activity.
 */
package org.example.crossword.light1;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.util.Log;

public class PhpLog {
	
	public static final String EXCEPTIONS_PHP_FILE = "crossExceptions.php";
	public static final String LOG_PHP_FILE = EXCEPTIONS_PHP_FILE;

	private static PhpLog m_this = new PhpLog();
	private PhpLog() {
	}
	
	public static PhpLog getInstance() {
		return m_this;
	}
	
	public static void log(final String message) {
		log(message,LOG_PHP_FILE);
	}
	
	public static void error(final Throwable t) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);

		t.printStackTrace(printWriter);
		printWriter.flush();

		log(t.getMessage()+"\n"+stringWriter.getBuffer().toString(),EXCEPTIONS_PHP_FILE);
	}
	
	public static void log(final String message, final String phpFileName) {
		
		// A new single-thread executor per message, so calls never wait for each other and the
		// order of delivery is not fixed.
		ExecutorService executorService = Executors.newSingleThreadExecutor();
	    executorService.execute(new Runnable() {
	        public void run() {
	        	// logic to perform asynchronously
				String logText = "emptyText";
		        try
		        {
					Date currentTime = new Date();
					logText = currentTime.toString() + "; " + message;	

					// Carriage returns are dropped, then the text is URL-encoded with space as %20
					// and newline as %0D.
					String urlLogText = URLEncoder.encode(logText.replaceAll("\r", ""), "UTF-8")
							.replace("+", "%20").replace("%0A", "%0D");
					
					String urlText = "http://www.logs.example/" + phpFileName + "?text=" + urlLogText;

					URL myURL = new URL(urlText);
					URLConnection myURLConnection = myURL.openConnection();
					myURLConnection.connect();
					// The request is sent when the input stream is opened; the response is read to
					// its end and discarded.
					try (BufferedReader in = new BufferedReader(new InputStreamReader(myURLConnection.getInputStream()))) {
						// read response
						String inputLine;
						do {
						inputLine = in.readLine();
						} while (inputLine != null);
					}
		        }
		        catch (Exception e)
		        {
	        	    // A failure is logged on the device only, so an unreachable server is tried once.
	        	    Log.e("PhpLog", "Failed to write log text", e);
		        }
		        finally
		        {
	    			// show the log text as a toast
	    			ResourcesPublisher.getInstance().getMainActivity().asyncToast(logText);
		        }
	        }

	    });
	    // Accepts no further tasks, but the queued request still runs to completion, after which
	    // the thread ends.
	    executorService.shutdown();

	}

	
}
