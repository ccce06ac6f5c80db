// Stand-in for the Airpush SDK (not served by any registry here): its full-screen ads. Called
// with caching on, an ad is kept until showCachedAd shows it; otherwise it is shown at once.
// Showing prints what the real SDK would show.
package com.ujeexmtnvc.tutpszsoxf178053;

import android.app.Activity;

import java.util.EnumSet;
import java.util.Set;

public class MA {
    private final boolean m_caching;
    private final Set<AdListener.AdType> m_cached = EnumSet.noneOf(AdListener.AdType.class);

    public MA(Activity activity, AdListener listener, boolean caching) {
        m_caching = caching;
    }

    public void callSmartWallAd() {
        call(AdListener.AdType.smartwall);
    }

    public void callOverlayAd() {
        call(AdListener.AdType.overlay);
    }

    public void callVideoAd() {
        call(AdListener.AdType.video);
    }

    public void callAppWall() {
        call(AdListener.AdType.appwall);
    }

    public void callLandingPageAd() {
        call(AdListener.AdType.landing_page);
    }

    public void showCachedAd(Activity activity, AdListener.AdType type) {
        if (!m_cached.remove(type)) {
            throw new IllegalStateException("no cached " + type + " ad");
        }
        show(type);
    }

    private void call(AdListener.AdType type) {
        if (m_caching) {
            m_cached.add(type);
        } else {
            show(type);
        }
    }

    private void show(AdListener.AdType type) {
        System.out.println("Airpush: showing the " + type + " ad");
    }
}
