/*
 * Fetches a JSON array and hands it to the listener as a List of the given element class. Each
 * constructor builds a parameterized List type from that class, plus a Gson with a fixed date
 * format. parseNetworkResponse decodes the UTF-8 reply with both of them, and deliverResponse logs
 * the list before passing it on. getBody is not overridden, so no request body is sent.
 */
package com.cs.biodyapp.forum.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cs.biodyapp.util.RequestLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Allows to make an HTTP request via Volley. It handles Json Objects lists
 * */
public class GsonRequestList<T> extends Request<List<T>> {
    private final Gson gson;
    /**
     * Holds the full List-of-clazz type, so Gson creates elements of that class instead of generic
     * maps.
     */
    private final Type listType;
    private final Response.Listener<List<T>> listener;
    private final Map<String, String> headers;

    /**
     *
     * @param url Url end point
     * @param clazz Class to deserialize body response into
     * @param headers Headers
     * @param listener Response listener
     * @param errorListener Error listener
     */
    public GsonRequestList(Class<T> clazz, String url, Map<String, String> headers,
                           Response.Listener<List<T>> listener, Response.ErrorListener errorListener) {
        // This constructor always issues a GET; the other constructor takes the method as an
        // argument.
        super(Request.Method.GET, url, errorListener);

        int socketTimeout = 5000;
        // Allows one retry: the first attempt waits 5000 ms, and the retry doubles the wait to
        // 10000 ms because the multiplier is 1.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1f);
        setRetryPolicy(policy);

        RequestLogger.logRequest(Request.Method.GET, url);

        listType = TypeToken.getParameterized(List.class, clazz).getType();

        GsonBuilder builder = new GsonBuilder();
        // Date fields in the reply are parsed as day-month-year with a 24-hour time.
        builder.setDateFormat("dd-MM-yyyy HH:mm:ss");
        gson = builder.create();

        this.headers = headers;
        this.listener = listener;
    }

    /**
     *
     * @param method HTTP Method to use
     * @param url Url end point
     * @param clazz Class to deserialize body response into
     * @param listener Response listener
     * @param errorListener Error listener
     */
    public GsonRequestList(Class<T> clazz, int method, String url, Response.Listener<List<T>> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1f);
        setRetryPolicy(policy);

        RequestLogger.logRequest(method, url);

        listType = TypeToken.getParameterized(List.class, clazz).getType();

        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("dd-MM-yyyy HH:mm:ss");
        gson = builder.create();

        // With no headers, getHeaders falls back to Volley's defaults.
        headers = null;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        if (headers != null) return headers;
        else return super.getHeaders();
    }

    @Override
    protected Response<List<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(
                    response.data,
                    StandardCharsets.UTF_8);
            // Malformed JSON, or a reply that is an object rather than an array, raises
            // JsonSyntaxException and reaches the error listener as a ParseError.
            return Response.success(gson.fromJson(json, listType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(List<T> response) {
        RequestLogger.logResponse(response);
        // A null listener means the list is only logged.
        if (listener != null)
            listener.onResponse(response);
    }
}
