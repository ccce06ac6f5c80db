/*
 * Singleton that owns the current interstitial handler and banner handler, starting with stubs so
 * that calls made before setup do nothing. callInitProcedureAsynch runs init() off the UI thread;
 * init() builds the chooser classes named in DynamicCfg by reflection and asks them for handlers.
 * On success, uiInit runs on the UI thread, then postInit runs in a second background task. When
 * one object is both handlers, each lifecycle step reaches it only once.
 */
package org.example.crossword.light1.Ads;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.example.crossword.light1.DynamicCfg;

public class AdManager
{

	private static AdManager m_this = new AdManager();
	/**
	 * Replaced in init() by whatever the configured chooser returns.
	 */
	private IAdPlatformHandler m_adHandler = new AdPlatformHandlerStub();
	private IBannerPlatformHandler m_bannerHandler = new BannerHandlerStub();

	private volatile IAdPlatformChooser m_adChooser = null;
	private volatile IBannerPlatformChooser m_bannerChooser = null;
	private Activity m_bannerActivity = null;

	private AdManager()
	{
		// we don't want this instantiated
	}

	public synchronized void preInit()
	{
		m_adHandler.preInit();
		// Reference comparison: one class such as AirpushBundleHandler can serve as both handlers,
		// and must not get the same hook twice.
		if (m_adHandler != m_bannerHandler)
			m_bannerHandler.preInit();
	}

	private AdInitTask m_adInitTask; // created once, on the first call

	public synchronized AdInitTask callInitProcedureAsynch(Activity mainActivity)
	{
		// Later calls get the same task back even after it has finished or failed, so this path
		// starts init only once per process.
		if(m_adInitTask == null)
		{
			m_adInitTask = new AdInitTask();
			m_adInitTask.execute(mainActivity);
		}
		return m_adInitTask;
	}

	public class AdInitTask extends AsyncTask<Activity, Void, Boolean>
	{
		private AdPostInitTask m_adPostInitTask = new AdPostInitTask();
		private Activity m_mainActivity = null;

		private AdInitTask()
		{
		}

		@Override
		protected Boolean doInBackground(Activity... params)
		{
			// Kept for onPostExecute, which runs on the UI thread and passes the activity to
			// uiInit.
			m_mainActivity = params[0];
			return AdManager.getInstance().init();
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			// A false result, such as a missing chooser class, ends the chain here: neither uiInit
			// nor postInit runs.
			if (result == true)
			{
				boolean uiInitRes = AdManager.getInstance().uiInit(
						m_mainActivity);
				if (uiInitRes == true)
				{
					m_adPostInitTask.execute();
				}
			}
		}
		
		private class AdPostInitTask extends AsyncTask<Void,Void,Void>
		{
			@Override
			protected Void doInBackground(Void... params)
			{
				AdManager.getInstance().postInit();
				return null;
			}
		}
	}

	private synchronized boolean init()
	{
		boolean ret;
		// A non-null chooser means an earlier init got past instantiation, so the lookup is
		// skipped.
		if (m_adChooser != null)
		{
			ret = true;
		}
		else
		{
			DynamicCfg cfg = DynamicCfg.getInstance();
			if (cfg == null)
			{
				ret = false;
			}
			else
			{
				try
				{
					// The class names come from DynamicCfg, and newInstance needs an accessible
					// no-argument constructor.
					@SuppressWarnings("unchecked")
					Class<IAdPlatformChooser> chooserClass 
					= (Class<IAdPlatformChooser>) Class
							.forName(cfg.getAdPlatformHandlerChooser());

					m_adChooser = chooserClass.newInstance();
					
					@SuppressWarnings("unchecked")
					Class<IBannerPlatformChooser> bannerChooserClass
							= (Class<IBannerPlatformChooser>) Class
									.forName(cfg.getBannerPlatformHandlerChooser());

					m_bannerChooser = bannerChooserClass.newInstance();
					
					// Handlers are swapped in only after both chooser classes load, so a failure
					// in either forName call leaves the stubs in place.
					m_adHandler = m_adChooser.getAdPlatformHandler();
					m_adHandler.init();
					m_bannerHandler = m_bannerChooser.getBannerPlatformHandler();
					if(m_bannerHandler != m_adHandler)
					{
						m_bannerHandler.init();
					}
					ret = true;
				}
				catch (ClassNotFoundException e)
				{
					ret =  false;
				} catch(java.lang.NullPointerException e)
				{
					System.out.println();
					throw new RuntimeException(e);
				} catch (InstantiationException e)
				{
					e.printStackTrace();
					ret =  false;
				} catch (IllegalAccessException e)
				{
					e.printStackTrace();
					ret =  false;
				}
			}

		}
		return ret;

	}

	/**
	 * Always returns true, so onPostExecute always goes on to postInit; the parameter is the
	 * activity, despite its name.
	 */
	public synchronized boolean uiInit(Activity uiThread)
	{
		m_adHandler.uiInit(uiThread);
		if(m_adHandler != m_bannerHandler)
		{
			m_bannerHandler.uiInit(uiThread);
		}
		return true;
	}

	public synchronized void postInit()
	{
		m_adHandler.postInit();
		if (m_adHandler != m_bannerHandler)
		{
			m_bannerHandler.postInit();
		}
	}

	public static AdManager getInstance()
	{
		return m_this;
	}
	
	/**
	 * Runs the synchronous init only while no chooser exists yet.
	 */
	private void checkAndInit()
	{
		if (m_adChooser == null)
			init();		
	}

	public void setAds(List<String> adTypes, Map<String, String> additionalValues)
	{
		m_adHandler.setAds(adTypes, additionalValues);
	}

	/**
	 * Before init succeeds this is AdPlatformHandlerStub, which ignores the call.
	 */
	public void callAd(Activity uiActivity)
	{
		m_adHandler.callAd(uiActivity);		
	}
	
	/**
	 * Before init succeeds this is BannerHandlerStub, so callers get null.
	 */
	public View getBannerView(Activity ctx)
	{
		return m_bannerHandler.getBannerView(ctx);
	}
}
