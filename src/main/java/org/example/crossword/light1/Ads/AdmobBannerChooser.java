/*
 * Chooser that hands AdManager the shared AdmobBannerHandler singleton for banners.
 */
package org.example.crossword.light1.Ads;

public class AdmobBannerChooser implements IBannerPlatformChooser
{

	@Override
	public IBannerPlatformHandler getBannerPlatformHandler()
	{
		return AdmobBannerHandler.getInstance();
	}

}
