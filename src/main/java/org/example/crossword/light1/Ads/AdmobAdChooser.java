/*
 * Chooser that hands AdManager the shared AdmobInterstitialHandler singleton.
 */
package org.example.crossword.light1.Ads;

public class AdmobAdChooser implements IAdPlatformChooser
{

	@Override
	public IAdPlatformHandler getAdPlatformHandler()
	{
		return AdmobInterstitialHandler.getInstance();
	}

}
