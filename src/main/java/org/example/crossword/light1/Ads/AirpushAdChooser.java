/*
 * Chooser that hands AdManager the AirpushBundleHandler singleton for interstitials.
 */
package org.example.crossword.light1.Ads;

public class AirpushAdChooser implements IAdPlatformChooser
{

	@Override
	public IAdPlatformHandler getAdPlatformHandler()
	{
		return AirpushBundleHandler.getInstance();
	}

}
