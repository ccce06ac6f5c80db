/*
 * No-op interstitial handler that AdManager holds until a configured handler replaces it, so that
 * early calls return without doing anything.
 */
package org.example.crossword.light1.Ads;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public class AdPlatformHandlerStub implements IAdPlatformHandler
{

	@Override
	public void init()
	{
		//stub
	}

	@Override
	public void setAds(List<String> adTypes, Map<String,String> additionalValues)
	{
		//stub
	}

	@Override
	public void callAd(Activity uiActivity)
	{
		//stub
	}

	@Override
	public void preInit()
	{
		//stub
	}

	@Override
	public void postInit()
	{
		// stub
	}

	@Override
	public void uiInit(Activity uiActivity)
	{
		// stub
	}

}
