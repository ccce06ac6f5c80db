/*
 * Declares staged init hooks, an Activity-bound UI init, ad id and parameter setup, and showing an
 * ad.
 */
package org.example.crossword.light1.Ads;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public interface IAdPlatformHandler {
    void preInit();

    void init();

    void postInit();

    void uiInit(Activity a);

    void setAds(List<String> ids, Map<String, String> params);

    void callAd(Activity a);
}
