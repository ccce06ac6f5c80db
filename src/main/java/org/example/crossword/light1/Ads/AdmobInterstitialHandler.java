/*
 * Interstitial handler built on Google Mobile Ads and kept as a singleton. uiInit creates the
 * InterstitialAd with its listener and requests the first ad. callAd shows an ad only when one is
 * loaded, then requests the next one ten seconds later on the main looper. A failed load is
 * retried after the same delay. uiInit must run before callAd, because m_ad is created there.
 */
package org.example.crossword.light1.Ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class AdmobInterstitialHandler extends AbstractAdPlatformHandler
{

	private static AdmobInterstitialHandler m_myself = new AdmobInterstitialHandler();

	InterstitialAd m_ad = null;
	/**
	 * Bound to the main looper, so delayed reloads run on the UI thread whichever thread built the
	 * singleton.
	 */
	Handler m_handler = new Handler(Looper.getMainLooper());

	private AdmobInterstitialHandler()
	{
	}

	static AdmobInterstitialHandler getInstance()
	{
		return m_myself;
	}

	@Override
	public synchronized void callAd(Activity uiActivity)
	{
		// When no ad is loaded yet, the call is skipped and nothing new is scheduled.
		if (m_ad.isLoaded())
		{
			m_ad.show();
			// load the next ad a while after showing this one
			m_handler.postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					// Runs 10000 ms after show(), so the next request does not overlap the ad on
					// screen.
					cacheAds(m_adTypes);
				}
			}, 10000);
		}
	}

	/**
	 * The list argument is not read; each call sends one request with the emulator as test device.
	 */
	private void cacheAds(List<String> types)
	{
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		m_ad.loadAd(adRequest);

		// TODO: maybe cache more than 1 ad?
	}

	@Override
	public synchronized void postInit()
	{
	}

	@Override
	public void uiInit(Activity uiThread)
	{
		m_ad = new InterstitialAd(uiThread);
		m_ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		m_ad.setAdListener(new AdmobAdListener());
		cacheAds(m_adTypes);
	}

	private class AdmobAdListener extends AdListener
	{
		@Override
		public void onAdLoaded()
		{
			System.out.println();
		}

		@Override
		public void onAdFailedToLoad(int errorCode)
		{
			// try to load again a while after a failed load
			m_handler.postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					cacheAds(m_adTypes);
				}
			}, 10000);
		}
	}
}
