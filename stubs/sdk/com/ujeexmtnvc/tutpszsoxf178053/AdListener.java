// Stand-in for the Airpush SDK (not served by any registry here): its ad kinds and the
// listener of an in-app banner.
package com.ujeexmtnvc.tutpszsoxf178053;

public interface AdListener {

    enum AdType {
        smartwall, overlay, video, appwall, landing_page
    }

    interface MraidAdListener {
        void onErrorListener(String error);

        void onCloseListener();

        void onAdLoadingListener();

        void onAdLoadedListener();

        void onAdExpandedListner();

        void onAdClickListener();

        void noAdAvailableListener();
    }
}
