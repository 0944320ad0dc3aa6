/*
 * Sends a JSON request whose reply may have an empty body, and delivers the reply as a JSONObject
 * or null. The constructor that takes a body serializes it once with Gson into mRequestBody, and
 * getBody encodes that text as UTF-8 when Volley sends the request. The other constructor leaves
 * mRequestBody null, so no body goes out. Volley then calls parseNetworkResponse with the raw
 * reply, then deliverResponse, which logs the result before handing it to the listener.
 */
package com.cs.biodyapp.forum.http;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Allows to make an HTTP request via GSON. It handles reponse bodies
 * @param <T> POJO that represents Json body
 * */
public class EmptyResponseRequest<T> extends Request<JSONObject> {
    /**
     * May be null, in which case deliverResponse only logs the response.
     */
    private final Response.Listener<JSONObject> listener;
    private final Map<String, String> headers;
    private String mRequestBody;

    private static final String PROTOCOL_CHARSET = "utf-8";

    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/json;charset=%s", PROTOCOL_CHARSET);

    /**
     * @param method HTTP Method to use
     * @param url Url end point
     * @param requestBody Post parameters, use null if you don't send body
     * @param listener Response listener
     * @param errorListener Error listener
     */
    public EmptyResponseRequest(int method, String url, T requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);

        int socketTimeout = 5000;
        // Allows up to two attempts: the first times out after 5000 ms, and the single retry grows
        // the timeout by 5000 × 1, to 10000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1f);
        setRetryPolicy(policy);

        RequestLogger.logRequestBody(method, url, requestBody);

        GsonBuilder builder = new GsonBuilder();
        // Date fields in the body are written day-month-year with a 24-hour time.
        builder.setDateFormat("dd-MM-yyyy HH:mm:ss");
        Gson gson = builder.create();
        mRequestBody = gson.toJson(requestBody);

        // Both constructors set headers to null, so getHeaders always falls back to Volley's
        // default headers.
        headers = null;
        this.listener = listener;
    }

    /**
     *
     * @param method HTTP Method to use
     * @param url Url end point
     * @param listener Response listener
     * @param errorListener Error listener
     */
    public EmptyResponseRequest(
            int method,
            String url,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,1,1f);
        setRetryPolicy(policy);

        RequestLogger.logRequest(method, url);

        headers = null;
        this.listener = listener;
    }

    @Override
    public byte[] getBody() {
        try {
            // mRequestBody is null only when the body-less constructor was used, and then Volley
            // sends no body.
            return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mRequestBody, PROTOCOL_CHARSET);
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        if (headers != null) return headers;
        else return super.getHeaders();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(
                    response.data,
                    StandardCharsets.UTF_8);
            // An empty reply body becomes a successful null result rather than a parse error.
            // Non-empty text that is not a JSON object, such as an array, throws JSONException and
            // reaches the error listener as a ParseError.
            JSONObject jsonObject = json.isEmpty() ? null : new JSONObject(json);
            return Response.success(jsonObject,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        RequestLogger.logResponse(response);
        if(listener != null)
            listener.onResponse(response);
    }
}
