/*
 * Banner handler built on Google Mobile Ads. Each getBannerView call creates a new AdView at the
 * standard banner size and starts loading a request that marks the emulator and one listed device
 * ID as test devices. The view is then returned for the caller to place. Its lifecycle hooks do
 * nothing.
 */
package org.example.crossword.light1.Ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerHandler implements IBannerPlatformHandler
{

	private static AdmobBannerHandler m_this = new AdmobBannerHandler();

	private AdmobBannerHandler()
	{
		// don't instantiate
	}

	public static AdmobBannerHandler getInstance()
	{
		return m_this;
	}

	@Override
	public View getBannerView(Activity ctx)
	{
		AdView bannerView = new AdView(ctx);
		bannerView.setAdSize(AdSize.BANNER);
		bannerView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
				.build();
		// loadAd is asynchronous, so the view is returned before any ad arrives and fills in once
		// one loads.
		bannerView.loadAd(adRequest);
		return bannerView;
	}

	@Override
	public void preInit()
	{
		// nothing to do
	}

	@Override
	public void init()
	{
		// nothing to do
	}

	@Override
	public void uiInit(Activity uiThread)
	{
		// nothing to do
	}

	@Override
	public void postInit()
	{
		// nothing to do
	}

}
