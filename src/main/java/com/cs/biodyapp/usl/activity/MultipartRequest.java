/*
 * Uploads an optional file and text fields as one multipart POST and returns the reply body as a
 * string. The constructor stores its inputs and immediately fills the MultipartEntity, so every
 * part is fixed before Volley asks for the body. getBody and getBodyContentType both read that
 * same entity, which keeps the body and its boundary in agreement.
 */
package com.cs.biodyapp.usl.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Request to send data through HTTP POST
 */
public class MultipartRequest extends Request<String> {

    private final Response.Listener<String> mListener;

    /**
     * Created with UTF-8 as its charset, and shared by buildMultipartEntity, getBody and
     * getBodyContentType.
     */
    private final MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, StandardCharsets.UTF_8);

    private final Map<String, String> mHeaders;

    private final File mFilePart;
    private final Map<String, String> mStringPart;

    private static final String FILE_PART_NAME = "photo_fileStream";

    public MultipartRequest(
            String url,
            Response.ErrorListener errorListener,
            Response.Listener<String> listener,
            File file,
            Map<String, String> mStringPart,
            Map<String, String> headers) {
        super(Method.POST, url, errorListener);

        mListener = listener;
        mFilePart = file;
        this.mStringPart = mStringPart;
        mHeaders = headers;
        // Runs last, so mFilePart and mStringPart are already set when the parts are added.
        buildMultipartEntity();
    }

    private void buildMultipartEntity() {
        if (mFilePart != null) {
            // When the file is null this part is skipped, so the request can carry only text
            // fields.
            entity.addPart(FILE_PART_NAME, new FileBody(mFilePart));
        }
        try {
            if(mStringPart != null) {
                Charset chars = StandardCharsets.UTF_8;

                for (Map.Entry<String, String> entry : mStringPart.entrySet()) {
                    // If adding a field throws, the loop stops: fields added earlier stay, later
                    // ones are dropped, and the request is still sent.
                    entity.addPart(entry.getKey(), new StringBody(entry.getValue(), chars));
                }
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            VolleyLog.e("UnsupportedEncodingException");
        }


    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    public byte[] getBody() {
        // Each call uses a fresh buffer, so every attempt, including a retry, serializes the whole
        // entity again.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // On an IOException, the request fails instead of sending a partial body.
            entity.writeTo(bos);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            throw new IllegalStateException("Could not write multipart body", e);
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        // The content type carries the multipart boundary generated with the entity, which the
        // receiver needs in order to split the parts.
        return entity.getContentType().getValue();
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        if (mHeaders != null) return mHeaders;
        else return super.getHeaders();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the Content-Type header; Volley's parser falls
            // back to ISO-8859-1 when no charset is given.
            return Response.success(
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        // mListener is used without a null check, so the constructor must receive a listener.
        mListener.onResponse(response);
    }
}
