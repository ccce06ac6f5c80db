// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a full-screen ad.
// A load succeeds at once and tells the listener; showing prints what the real SDK would show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String m_adUnitId;
    private AdListener m_listener;
    private boolean m_loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        m_adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    /**
     * Loads with no ad unit ID set, where the SDK throws.
     */
    public void loadAd(AdRequest request) {
        m_loaded = true;
        if (m_listener != null) {
            m_listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return m_loaded;
    }

    public void show() {
        if (m_loaded) {
            m_loaded = false;
            System.out.println("Admob: showing an interstitial of " + m_adUnitId);
        }
    }
}
