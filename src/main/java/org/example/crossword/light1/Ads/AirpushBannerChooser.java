/*
 * Returns the same singleton as AirpushAdChooser, so AdManager's reference checks send it each
 * lifecycle step once.
 */
package org.example.crossword.light1.Ads;

public class AirpushBannerChooser implements IBannerPlatformChooser
{

	@Override
	public IBannerPlatformHandler getBannerPlatformHandler()
	{
		return AirpushBundleHandler.getInstance();
	}

}
