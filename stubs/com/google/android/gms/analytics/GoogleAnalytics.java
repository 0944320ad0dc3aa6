// Stand-in for Google Analytics v4's GoogleAnalytics (play-services-analytics, not served here):
// one instance per process that hands out trackers; nothing leaves the device.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** The tracker configured by an XML resource (res/xml/*_tracker.xml). */
    public Tracker newTracker(int configResId) {
        return new Tracker("xml:" + configResId);
    }
}
