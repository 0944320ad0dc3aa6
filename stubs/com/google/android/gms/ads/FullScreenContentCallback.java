/*
 * Stand-in for play-services-ads' FullScreenContentCallback (not served): told when a full-screen ad
 * goes away. No ad is shown here, so nothing calls it.
 */
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
