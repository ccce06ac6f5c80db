// Stand-in for the Airpush SDK (not served by any registry here): an in-app banner view. It
// fetches nothing; it prints the banner that the real SDK would show and tells its listener.
package com.ujeexmtnvc.tutpszsoxf178053;

import android.app.Activity;
import android.widget.TextView;

public class AdView extends TextView {
    private final String m_placement;

    public AdView(Activity activity, String zone, String placement, boolean testMode,
            boolean canShowMR, String animation) {
        super(activity);
        m_placement = zone + "/" + placement;
        setText("Airpush banner");
        System.out.println("Airpush: showing the " + m_placement + " banner");
    }

    public void setAdListener(AdListener.MraidAdListener listener) {
        listener.onAdLoadingListener();
        listener.onAdLoadedListener();
    }
}
