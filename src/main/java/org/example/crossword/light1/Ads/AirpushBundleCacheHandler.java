/*
 * Interstitial handler that cycles through configured ad type names using an MA instance created
 * in uiInit. postInit calls cacheAd once for each configured type. callAd picks the next type
 * round-robin, passes it to showCachedAd, then calls cacheAd for that type again. The names come
 * from DynamicCfg under this class's simple name.
 */
package org.example.crossword.light1.Ads;

import android.app.Activity;

import com.ujeexmtnvc.tutpszsoxf178053.AdListener;
import com.ujeexmtnvc.tutpszsoxf178053.MA;

import java.util.List;

public class AirpushBundleCacheHandler extends AbstractAdPlatformHandler
{

	private static AirpushBundleCacheHandler m_myself = new AirpushBundleCacheHandler();

	private volatile MA m_bundle = null;
	/**
	 * Grows on every callAd, and the modulo keeps it in range: with three types, calls 0, 1, 2, 3
	 * pick entries 0, 1, 2, 0.
	 */
	private int m_index = 0;

	private AirpushBundleCacheHandler()
	{
	}

	static AirpushBundleCacheHandler getInstance()
	{
		return m_myself;
	}

	@Override
	public synchronized void callAd(Activity uiActivity)
	{
		// Fetches the list from DynamicCfg if it is still null, e.g. when callAd comes before
		// init.
		super.tryToLoadAdsTypes();

		// A name that matches no AdType constant makes valueOf throw, and this happens outside the
		// try below.
		AdListener.AdType type = AdListener.AdType
				.valueOf(m_adTypes.get(m_index++ % m_adTypes.size()));

		// Any exception from showing or caching is swallowed, so this step never propagates an
		// error.
		try
		{
			m_bundle.showCachedAd(uiActivity, type);
			cacheAd(type);
		}
		catch(Exception e)
		{

		}

	}

	private void cacheAds(List<String> types)
	{
		try
		{
			// A bad name ends the loop: earlier types were already sent, later ones are skipped,
			// and the message is printed.
			for (String type : types)
			{
				cacheAd(AdListener.AdType.valueOf(type));
			}
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}

	}

	private void cacheAd(AdListener.AdType type)
	{
		switch (type)
		{
		case smartwall:
			m_bundle.callSmartWallAd();
			break;
		case overlay:
			m_bundle.callOverlayAd();
			break;
		case video:
			m_bundle.callVideoAd();
			break;
		case appwall:
			m_bundle.callAppWall();
			break;
		case landing_page:
			m_bundle.callLandingPageAd();
			break;
		// Any AdType constant other than the five listed falls back to the smartwall call.
		default:
			// just to be safe
			m_bundle.callSmartWallAd();
			break;
		}

	}
	
	@Override
	public synchronized void uiInit(Activity uiThread)
	{
		// postInit and callAd both use m_bundle, so this must run first; AdManager's chain runs
		// uiInit before postInit.
		m_bundle = new MA(uiThread, null, true);
	}
	
	@Override
	public synchronized void postInit()
	{
		cacheAds(m_adTypes);
	}
}
