/*
 * Declares staged init hooks and builds a banner View for a given Activity.
 */
package org.example.crossword.light1.Ads;

import android.app.Activity;
import android.view.View;

public interface IBannerPlatformHandler {
    void preInit();

    void init();

    void postInit();

    void uiInit(Activity a);

    View getBannerView(Activity a);
}
