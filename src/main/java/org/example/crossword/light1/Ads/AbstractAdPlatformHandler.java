/*
 * Base class for ad handlers that holds the ad type names and extra values. init() reads both from
 * DynamicCfg, keyed by the simple name of the concrete subclass. tryToLoadAdsTypes() repeats that
 * lookup lazily while the list is still null. Its lifecycle hooks do nothing, so subclasses
 * override only the ones they need.
 */
package org.example.crossword.light1.Ads;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import org.example.crossword.light1.DynamicCfg;

abstract public class AbstractAdPlatformHandler implements IAdPlatformHandler
{
	protected List<String> m_adTypes;
	Map<String,String> m_additionalValues;

	protected Activity m_gameActivity;

	@Override
	public synchronized void init()
	{
		// getClass() gives the runtime subclass, e.g. AirpushBundleHandler rather than this
		// abstract class, so each handler reads its own entries.
		String className = getClass().getSimpleName();
		setAds(
				DynamicCfg.getInstance().getAdTypes(className),
				DynamicCfg.getInstance().getAdditionalValues(className));
	}
	@Override
	public synchronized void setAds(List<String> adTypes, Map<String, String> additionalValues)
	{
		m_adTypes = adTypes;
		m_additionalValues = additionalValues;
	}
	
	public synchronized void tryToLoadAdsTypes()
	{
		// Only a null list triggers the reload; a list that was already set, even an empty one, is
		// kept.
		if(m_adTypes == null)
		{
			init();
			if(m_adTypes == null)
			{
				//TODO: how to tell an empty list from a non-loaded-yet one?
			}
		}
	}
	@Override
	public synchronized void preInit()
	{
		
	}

	public synchronized void uiInit()
	{
		
	}
	@Override
	public synchronized void postInit()
	{
		
	}
	
	
}
