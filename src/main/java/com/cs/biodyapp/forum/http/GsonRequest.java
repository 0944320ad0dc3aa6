package com.cs.biodyapp.forum.http;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cs.biodyapp.util.RequestLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Allows to make an HTTP request via GSON. It handles Json Objects
 * @param <T> POJO that represents Json body
 * */
public class GsonRequest<T, R> extends Request<T> {
    /**
     * Parses the response into clazz. T is the response type, and R is the request body type for
     * the second constructor.
     */
    private final Gson gson;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    private final Map<String, String> headers;
    private String mRequestBody;

    private static final String PROTOCOL_CHARSET = "utf-8";

    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json;charset=%s", PROTOCOL_CHARSET);

    /**
     * @param method        HTTP Method to use
     * @param url           Url end point
     * @param clazz         Class to deserialize body response into
     * @param requestBody   Post POJO, use null if you don't send body
     * @param headers       Headers
     * @param listener      Response listener
     * @param errorListener Error listener
     */
    public GsonRequest(Class<T> clazz,
                       int method,
                       String url,
                       T requestBody,
                       Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        GsonBuilder builder = new GsonBuilder();
        // The same Gson writes the request and reads the response, so both sides use this
        // day-first, 24-hour date pattern.
        builder.setDateFormat("dd-MM-yyyy HH:mm:ss");
        gson = builder.create();

        int socketTimeout = 5000;
        // The first try waits 5000 ms; the single retry waits 5000 + 5000 × 1 = 10000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1f);
        setRetryPolicy(policy);

        RequestLogger.logRequestBody(method, url, requestBody);

        // Serialized through clazz's adapter, so the body here is of the response type T.
        mRequestBody = gson.toJson(requestBody, clazz);

        this.clazz = clazz;
        // A null map falls back to Volley's defaults. A given map replaces them instead of adding
        // to them.
        this.headers = headers;
        this.listener = listener;
    }

    /**
     *
     * @param method        HTTP Method to use
     * @param url           Url end point
     * @param clazz         Class to deserialize body response into
     * @param requestBody   Post POJO, use null if you don't send body
     * @param listener      Response listener
     * @param errorListener Error listener
     */
    public GsonRequest(Class<T> clazz,
                       int method,
                       String url,
                       R requestBody,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("dd-MM-yyyy HH:mm:ss");
        gson = builder.create();

        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1f);
        setRetryPolicy(policy);

        RequestLogger.logRequestBody(method, url, requestBody);
        // Serialized by the runtime class of R, unlike the first constructor, which goes through
        // clazz.
        mRequestBody = gson.toJson(requestBody);

        this.clazz = clazz;
        headers = null;
        this.listener = listener;
    }

    /**
     *
     * @param method        HTTP Method to use
     * @param url           Url end point
     * @param clazz         Class to deserialize body response into
     * @param headers       Headers
     * @param listener      Response listener
     * @param errorListener Error listener
     */
    public GsonRequest(Class<T> clazz, int method, String url, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("dd-MM-yyyy HH:mm:ss");
        gson = builder.create();

        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1f);
        setRetryPolicy(policy);

        // Only the URL is logged, and mRequestBody stays null, so no body is sent.
        RequestLogger.logRequest(method, url);

        this.headers = headers;
        this.clazz = clazz;
        this.listener = listener;
    }

    /**
     *
     * @param method        HTTP Method to use
     * @param url           Url end point
     * @param clazz         Class to deserialize body response into
     * @param listener      Response listener
     * @param errorListener Error listener
     */
    public GsonRequest(Class<T> clazz, int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("dd-MM-yyyy HH:mm:ss");
        gson = builder.create();

        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1f);
        setRetryPolicy(policy);

        RequestLogger.logRequest(method, url);

        headers = null;
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    public byte[] getBody() {
        try {
            // mRequestBody is null for the constructors that take no body, so no bytes are sent.
            return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mRequestBody, PROTOCOL_CHARSET);
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        // Declared as JSON in UTF-8 even for requests that carry no body.
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        if (headers != null) return headers;
        else return super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(
                    response.data,
                    StandardCharsets.UTF_8);
            // The body is decoded as UTF-8 whatever the response headers say. Gson returns null
            // for empty input, so a success can carry null.
            return Response.success(gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            // Malformed JSON, or JSON that doesn't fit clazz, reaches the error listener as a
            // ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(@Nullable T response) {
        RequestLogger.logResponse(response);
        // With no listener the response is only logged.
        if(listener != null)
            listener.onResponse(response);
    }
}
