/*
 * Downloads an XML configuration once, keeps a copy in shared preferences, and exposes per-handler
 * ad lists, extra values and a few scalar settings from it. getInstance calls checkAndLoadXmlData,
 * which tries the network through loadXmlData and falls back to the saved copy if that throws. It
 * then fills the fields with loadXmlFromDoc. Once m_doc is set, later calls skip loading. Loading
 * and all getters synchronize on the one instance, so a reader waits until a fill has finished.
 */
package org.example.crossword.light1;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import android.content.Context;
import android.content.SharedPreferences;

public class DynamicCfg {
	
	// ------------ private Members ---------------- //
	private Map<String, List<String>> m_handlerAds;
	private Map<String, HashMap<String, String>> m_handlerAdditionalValues;
	private String m_adHandlerChooser;
	private String m_bannerHandlerChooser;
	private double m_buyMeFrequency;
	private String m_minVersion;
	
	private volatile Document m_doc;
	/**
	 * Raw XML text, either as downloaded or as read back from preferences. saveResult stores
	 * exactly this string.
	 */
	private volatile String m_docString;
	
	private int m_unlockedFolders;

	// ------------ static -------------------------- //
	// singleton
	private static volatile DynamicCfg m_myself = new DynamicCfg(); 
	/**
	 * Key of the saved XML inside the preferences file named by PuzzleSaver.PREF_PUZZLE_FILE.
	 */
	private static final String PREF_DYNAMIC_CFG = "DynamicCfg";
	
	private DynamicCfg(){
		m_handlerAds = new HashMap<String, List<String>>();
		m_handlerAdditionalValues = new HashMap<String, HashMap<String, String>>();
		m_unlockedFolders = 0;
		m_buyMeFrequency = 0;
	}
	
	/**
	 * Returns null when neither the download nor the saved copy could be parsed, so callers have
	 * to check the result.
	 */
	public static DynamicCfg getInstance(){
		
		if (m_myself.checkAndLoadXmlData())
			return m_myself;
		
		return null;
		
	}
	
	public synchronized List<String> getAdTypes(String handler){
		return m_handlerAds.get(handler);
	}
	
	public synchronized Map<String, String> getAdditionalValues(String handler){
		return m_handlerAdditionalValues.get(handler);
	}
	
	public synchronized String getMinVersion(){
		return m_minVersion;
	}
	
	public synchronized int getUnlockedFoldersCount(){
		return m_unlockedFolders;
	}
	
	public synchronized double getBuyMeFrequency(){
		return m_buyMeFrequency;
	}
	
	public synchronized String getAdPlatformHandlerChooser(){
		return m_adHandlerChooser;
	}
	
	public synchronized String getBannerPlatformHandlerChooser(){
		return m_bannerHandlerChooser;
	}
	
	private synchronized boolean checkAndLoadXmlData(){
		// A parsed document means the fields are already filled, so nothing is fetched or parsed
		// again.
		if (m_doc == null){
			try{
				loadXmlData();
			}
			catch (Exception e){				
				// fall back to the last configuration saved in preferences
				SharedPreferences prefs = ResourcesPublisher.getInstance().getMainActivity().getSharedPreferences(PuzzleSaver.PREF_PUZZLE_FILE, Context.MODE_PRIVATE);
				// The saved string wins when present. Otherwise m_docString keeps its current
				// value, and if that is null, new StringReader(null) throws and the catch returns
				// false.
				m_docString = prefs.getString(PREF_DYNAMIC_CFG, m_docString);

				try {
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					// Rejecting DOCTYPE declarations stops DTD processing. Parsers without that
					// feature fall back to not expanding entity references.
					try { dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); }
					catch (ParserConfigurationException pce) { dbf.setExpandEntityReferences(false); }
					DocumentBuilder db = dbf.newDocumentBuilder();
					m_doc = db.parse(new InputSource(new StringReader(m_docString)));
				}catch (Exception e1) { e1.getMessage(); return false;}				
			}
			finally{				
				// Runs on every path, including just before a fallback failure returns false. The
				// null check skips filling when no document was parsed.
				if (m_doc != null)
					loadXmlFromDoc();
			}
		}
		
		return true;
	
	}
	
	private synchronized void loadXmlData() throws IllegalStateException, IOException, SAXException, 
													ParserConfigurationException{
			
			// if it's not loaded yet
			if (m_doc == null){
				
				HttpParams httpParameters = new BasicHttpParams();

				// Set the timeout in milliseconds until a connection is established.
				// The default value is zero, that means the timeout is not used. 
				HttpConnectionParams.setConnectionTimeout(httpParameters, CFG.SOCKET_TIMEOUT);
				// Set the default socket timeout (SO_TIMEOUT) 
				// in milliseconds which is the timeout for waiting for data.
				HttpConnectionParams.setSoTimeout(httpParameters, CFG.SOCKET_TIMEOUT);

				HttpClient httpclient = new DefaultHttpClient(httpParameters);
				HttpPost httppost = new HttpPost(CFG.DYNAMIC_CFG_URI);
				// A stalled connect or read throws after 12000 ms, which sends checkAndLoadXmlData
				// to its saved-copy fallback.
				HttpResponse response = httpclient.execute(httppost);

				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				try { dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); }
				catch (ParserConfigurationException pce) { dbf.setExpandEntityReferences(false); }
				DocumentBuilder db = dbf.newDocumentBuilder();

				// --- download ----
				m_docString = EntityUtils.toString(response.getEntity());
				// Parsing happens before saveResult, so a body that fails to parse throws here and
				// is never written to preferences.
				m_doc = db.parse(new ByteArrayInputStream(m_docString.getBytes()));

				saveResult();
			}
	}
	
	private synchronized void loadXmlFromDoc(){
		
		
		// Only the first AdPlatformHandlers element is read, and whitespace "#text" nodes are
		// skipped. For example, <H1><Ad value="a"/><Ad value="b"/><Key value="v"/></H1> gives
		// getAdTypes("H1") = [a, b] in document order and getAdditionalValues("H1") = {Key=v}.
		Node handlers = m_doc.getElementsByTagName("AdPlatformHandlers").item(0);
		
		NodeList handlersList = handlers.getChildNodes();
		
		for (int i = 0; i < handlersList.getLength(); ++i){
			Node curr = handlersList.item(i);
			
			String handlerName = curr.getNodeName();
			
			if (!handlerName.equals("#text")){
				// A repeated handler name gets fresh empty containers, so only its last occurrence
				// is kept.
				m_handlerAds.put(handlerName, new ArrayList<String>());
				m_handlerAdditionalValues.put(handlerName, new HashMap<String, String>());
			
				NodeList handlerElements = curr.getChildNodes();
				
				for (int j = 0; j < handlerElements.getLength(); ++j){
					Node currElement = handlerElements.item(j);
					String nodeName = currElement.getNodeName();
					if (!nodeName.equals("#text")){
						if (nodeName.equals("Ad")){
							m_handlerAds.get(handlerName).add(currElement.getAttributes().getNamedItem("value").getNodeValue());
						}
						else{
							// If a tag repeats under one handler, the later value overwrites the
							// earlier.
							m_handlerAdditionalValues.get(handlerName).put(nodeName,currElement.getAttributes().getNamedItem("value").getNodeValue());
						}
					}
				}
				
			}
		}
		
		// Each scalar comes from the value attribute of the first element with that tag.
		m_adHandlerChooser = m_doc.getElementsByTagName("AdPlatformChooser").item(0).getAttributes().getNamedItem("value").getNodeValue();
		m_bannerHandlerChooser = m_doc.getElementsByTagName("BannerPlatformChooser").item(0).getAttributes().getNamedItem("value").getNodeValue();
		// The text is parsed as a double here and UnLockedFolders below as an int, so "0.25" and
		// "3" become 0.25 and 3.
		m_buyMeFrequency = Double.parseDouble(m_doc.getElementsByTagName("BuyMeFrequency").item(0).getAttributes().getNamedItem("value").getNodeValue());
		m_minVersion = m_doc.getElementsByTagName("MinAllowed").item(0).getAttributes().getNamedItem("value").getNodeValue();
		m_unlockedFolders = Integer.valueOf(m_doc.getElementsByTagName("UnLockedFolders").item(0).getAttributes().getNamedItem("value").getNodeValue()).intValue();
		
	}
	
	private void saveResult(){
		SharedPreferences prefs = ResourcesPublisher.getInstance().getMainActivity().getSharedPreferences(PuzzleSaver.PREF_PUZZLE_FILE, Context.MODE_PRIVATE);
		// commit writes synchronously, so the copy is stored before loadXmlData returns.
		prefs.edit().putString(PREF_DYNAMIC_CFG, m_docString).commit();
		
		
	}
}
