/*
 * Receives the ads configuration JSON, stores it on the given ServerRequest, and at once starts
 * that object's best-ad selection and fetch.
 */
package fr.pelvelio.jocsadslib;

import com.android.volley.Response;

import org.json.JSONObject;

class AdsConfigListener implements Response.Listener<JSONObject> {

    final ServerRequest serverRequest;

    AdsConfigListener(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
    }

    @Override
    public void onResponse(JSONObject response) {
        serverRequest.adsConfig = response;
        serverRequest.fetchBestAd();

    }
}
