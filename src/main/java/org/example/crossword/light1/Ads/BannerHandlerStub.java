/*
 * Placeholder banner handler that AdManager holds until init replaces it. Its hooks do nothing and
 * getBannerView returns null, so callers must handle a missing view.
 */
package org.example.crossword.light1.Ads;

import android.app.Activity;
import android.view.View;

public class BannerHandlerStub implements IBannerPlatformHandler
{

	@Override
	public View getBannerView(Activity activity)
	{
		return null;
	}

	@Override
	public void preInit()
	{
		//stub
		
	}

	@Override
	public void init()
	{
		//stub
	}

	@Override
	public void uiInit(Activity uiThread)
	{
		//stub		
	}

	@Override
	public void postInit()
	{
		//stub		
	}

}
