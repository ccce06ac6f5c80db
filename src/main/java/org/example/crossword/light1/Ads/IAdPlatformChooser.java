/*
 * Contract for the classes AdManager instantiates by name to choose its interstitial handler.
 */
package org.example.crossword.light1.Ads;

public interface IAdPlatformChooser
{
	public IAdPlatformHandler getAdPlatformHandler();
}
