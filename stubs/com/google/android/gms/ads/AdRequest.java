// Stand-in for play-services-ads' AdRequest (not served here): a request with nothing to tune.
package com.google.android.gms.ads;

public class AdRequest {
    /** Code a load failure carries when no ad is served, as in the real library. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
