/*
 * Stand-in for play-services-ads' InterstitialAd (not served): a loaded interstitial. None is ever
 * loaded here, so no instance exists and no ad is shown.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}
