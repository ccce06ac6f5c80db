/*
 * Banner handler that places an AdView from the imported library inside a ViewSwitcher. Each
 * getBannerView call makes a new switcher holding one such view and attaches a listener whose
 * callbacks only print blank lines. The BannerType given to the constructor is stored, and the
 * lifecycle hooks do nothing. Unlike the other handlers, it has a public constructor instead of a
 * singleton.
 */
package org.example.crossword.light1.Ads;

import android.app.Activity;
import android.view.View;
import android.widget.ViewSwitcher;

import com.ujeexmtnvc.tutpszsoxf178053.AdListener;
import com.ujeexmtnvc.tutpszsoxf178053.AdView;

public class AirpushAdmobSwitcher implements IBannerPlatformHandler
{
	public enum BannerType {
		Airpush,Admob
	}
	
	private BannerType m_type;
	private ViewSwitcher m_switcher;
	
	public AirpushAdmobSwitcher(BannerType type)
	{
		m_type = type;
	}

	@Override
	public void preInit()
	{

	}

	@Override
	public void init()
	{

	}

	@Override
	public void uiInit(Activity uiThread)
	{

	}

	@Override
	public void postInit()
	{

	}

	@Override
	public View getBannerView(Activity activity)
	{
		
		// Each call overwrites m_switcher, so the field refers only to the latest view returned.
		m_switcher = new ViewSwitcher(activity);

		
		final AdView airpushView =
				new AdView(activity, "inappad","interstitial", false, false,"left_to_right");
		// m_listener is declared further down but is already set here, because field initializers
		// run before any method can be called.
		airpushView.setAdListener(m_listener);
		
		// Only one child is added, so the switcher displays this view.
		m_switcher.addView(airpushView);
		
		return m_switcher;

	}
	
	private AdListener.MraidAdListener m_listener =
			new AdListener.MraidAdListener()
	{

		@Override
		public void onErrorListener(String error)
		{
			System.out.println();
			
		}

		@Override
		public void onCloseListener()
		{
			System.out.println();
			
		}

		@Override
		public void onAdLoadingListener()
		{
			System.out.println();
			
		}

		@Override
		public void onAdLoadedListener()
		{
			System.out.println();
			
		}

		@Override
		public void onAdExpandedListner()
		{
			System.out.println();
			
		}

		@Override
		public void onAdClickListener()
		{
			System.out.println();
			
		}

		@Override
		public void noAdAvailableListener()
		{
			System.out.println();
			
		}
	};

}
