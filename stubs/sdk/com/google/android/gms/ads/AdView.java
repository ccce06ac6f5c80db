// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a banner view. It
// fetches nothing; loading an ad prints the banner that the real SDK would show.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize m_adSize;
    private String m_adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        m_adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        m_adUnitId = adUnitId;
    }

    /**
     * Loads even with no size or unit ID set, where the SDK throws.
     */
    public void loadAd(AdRequest request) {
        setText("Admob banner");
        System.out.println("Admob: showing a " + m_adSize + " banner of " + m_adUnitId);
    }
}
