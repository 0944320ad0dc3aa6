package com.cs.biodyapp.util;

import android.util.Log;

/**
 * Logs the Volley requests of the forum (method, URL, body) and what they answer, at debug level.
 */
public final class RequestLogger {
    private static final String TAG = "RequestLogger";

    private RequestLogger() {
    }

    public static void logRequest(int method, String url) {
        Log.d(TAG, method + " " + url);
    }

    public static void logRequestBody(int method, String url, Object body) {
        Log.d(TAG, method + " " + url + " " + body);
    }

    public static void logResponse(Object response) {
        Log.d(TAG, "response " + response);
    }
}
