// Stand-in for play-services-ads' AdapterStatus (not served here): the state of one mediation
// adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
