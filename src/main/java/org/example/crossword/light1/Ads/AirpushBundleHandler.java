/*
 * Serves as both interstitial and banner handler, so AdManager drives one shared singleton. callAd
 * picks the next configured AdType name round-robin and calls the matching method on the MA
 * instance made in uiInit, with no separate caching step. getBannerView returns a new library
 * AdView on every call. The type names come from DynamicCfg under this class's simple name.
 */
package org.example.crossword.light1.Ads;

import android.app.Activity;
import android.view.View;

import com.ujeexmtnvc.tutpszsoxf178053.AdListener;
import com.ujeexmtnvc.tutpszsoxf178053.AdView;
import com.ujeexmtnvc.tutpszsoxf178053.MA;

public class AirpushBundleHandler extends AbstractAdPlatformHandler implements IBannerPlatformHandler
{

	private static AirpushBundleHandler m_myself = new AirpushBundleHandler();

	private volatile MA m_bundle = null;
	/**
	 * Round-robin counter: with types [overlay, video], successive calls pick overlay, video,
	 * overlay.
	 */
	private int m_index = 0;

	private AirpushBundleHandler()
	{
	}

	static AirpushBundleHandler getInstance()
	{
		return m_myself;
	}

	@Override
	public synchronized void callAd(Activity uiActivity)
	{
		super.tryToLoadAdsTypes();

		// The list must be non-empty and hold valid names. A size of 0 makes the modulo throw
		// ArithmeticException, an unknown name makes valueOf throw, and neither is caught here.
		AdListener.AdType type = AdListener.AdType
				.valueOf(m_adTypes.get(m_index++ % m_adTypes.size()));
		callAd(type);

	}

	private void callAd(AdListener.AdType type)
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
	public View getBannerView(Activity ctx)
	{
		return new AdView(ctx, "inappad","interstitial", false, false,"left_to_right");
	}
	
	@Override
	public synchronized void uiInit(Activity uiThread)
	{
		// Must run before callAd, which calls methods on m_bundle.
		m_bundle = new MA(uiThread, null, false);
	}
}
