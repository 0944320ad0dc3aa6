/*
 * A process-wide singleton that drives the ad pipeline through Volley. From an ads configuration
 * it picks the highest-scored ad and fetches that ad's JSON resource. It then pulls image URLs out
 * of the ad's HTML, downloads and caches them, and launches AdsActivity once every image is saved.
 * initialize must run first because it supplies the request queue and cache directory; the setters
 * supply the activity context, orientation, language and ad type read later in the chain. Each
 * step runs in a Volley callback and calls the next; a failed step logs and the chain stops there.
 */
package fr.pelvelio.jocsadslib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.Patterns;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequest implements VisualInfo {

    /**
     * Counts images written to the cache in the current batch; the launch happens only when it
     * equals the batch size, so a single failed image means no launch.
     */
    private static int savedImageCount;
    private static final ServerRequest instance = new ServerRequest();
    /**
     * Created in initialize and null before it, so a fetch made earlier throws
     * NullPointerException.
     */
    private RequestQueue requestQueue;
    private String language;
    private String adType;
    private Context activityContext;
    private int orientation;
    private AdResource adResource;
    private Context appContext;
    /**
     * Package-private so AdsConfigListener can store the response here before calling fetchBestAd.
     */
    JSONObject adsConfig;

    public static ServerRequest getInstance() {
        return instance;
    }

    private ServerRequest() {
    }

    public void setRetryCount(int maxRetry) {

    }

    public void setMaxRetries(int maxRetries) {

    }

    /**
     * Requires setActivityContext to have run; launches AdsActivity the first time, then only once
     * enough time has passed since it was last shown.
     */
    public void launchAdsActivity() {
        Date now = new Date();
        if (AdsActivity.getLastShownDate() == null) {
            // first time
            Intent intent = new Intent(this.activityContext, AdsActivity.class);
            // NEW_TASK lets startActivity work when activityContext is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityContext.startActivity(intent);
        } else {
            long elapsedTime = now.getTime() - AdsActivity.getLastShownDate().getTime();
            // elapsedTime is in milliseconds; the comparison is strict, so a gap exactly equal to
            // MIN_DISPLAY_INTERVAL does not launch.
            if (elapsedTime > VisualInfo.MIN_DISPLAY_INTERVAL) {
                Intent intent = new Intent(this.activityContext, AdsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activityContext.startActivity(intent);
            }
        }
    }

    void preloadImages(ArrayList<String> urls) {
        final int nUrls = urls.size();
        savedImageCount = 0;
        // With no images to wait for, no callback would ever launch the activity, so it is
        // launched here directly.
        if (nUrls == 0) {
            launchAdsActivity();
            return;
        }
        for (final String url: urls) {
            // The two zeros set no maximum width or height, so each image decodes at full size; a
            // null config uses default decoding.
            ImageRequest imgRq = new ImageRequest(url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        // createTempFile adds a unique suffix to this prefix, so a URL that
                        // repeats still produces separate files.
                        String name = "imageAds" + url.hashCode();
                        try {
                            File outputFile = File.createTempFile(name, null, appContext.getCacheDir());
                            FileOutputStream outStream = new FileOutputStream(outputFile);
                            // Every image is re-encoded as JPEG at quality 95, whatever its source
                            // format.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outStream);
                            outStream.flush();
                            outStream.close();
                            // Volley delivers responses on the main thread by default, so
                            // increments from different images do not interleave.
                            savedImageCount++;
                            if (savedImageCount == nUrls) {
                                launchAdsActivity();
                            }
                        } catch (IOException e) {
                            // A write failure leaves the count below nUrls, so the activity is not
                            // launched for this batch.
                            Log.e("Error", "impossible to save image " + url);
                        }
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, null, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    // A download failure likewise leaves the count short, and no launch follows.
                    Log.e("Error", "impossible to load image " + url, error);
                }
            });
            requestQueue.add(imgRq);
        }
    }

    public AdResource getAdResource() {
        return adResource;
    }

    /**
     * Builds the path from the ad id, "android", the orientation and the ad type, adds ".json" and
     * a lang query parameter; a null language yields "lang=null".
     */
    public void fetchAdResource(final int adId, String orientation, String adType) {
        savedImageCount = 0;
        String url = "https://dev.adserver.example/mobileads/adservice/ads/" + adId
            + "/android"
            + "/" + orientation
            + "/" + adType
            + ".json?lang=" + this.language;
        JsonObjectRequest adsRequest = new JsonObjectRequest
            (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The response needs an "ad-resource" object with url, content and
                        // background strings; url and background are read only to require them, so
                        // a missing key throws and nothing is stored.
                        JSONObject adResourceJSON = response.getJSONObject("ad-resource");
                        adResourceJSON.getString("url");
                        String adContent = adResourceJSON.getString("content");
                        adResourceJSON.getString("background");
                        AdResource adResource = new AdResource();
                        adResource.id = adId;
                        adResource.content = adContent;
                        // Stored before the images are downloaded, so AdsActivity can read it as
                        // soon as it is launched.
                        ServerRequest.this.setAdResource(adResource);
                        ArrayList<String> imgUrlList = extractImageUrls(adContent);
                        preloadImages(imgUrlList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("ADS", "error", error);
                }
            });
        requestQueue.add(adsRequest);
    }

    /**
     * Picks the best-scored ad of the ads list and fetches its resource.
     */
    public void fetchBestAd() {
        if (adsConfig != null) {
            try {
                JSONObject adListJSON = adsConfig.getJSONObject("ads-list");
                JSONArray adList = adListJSON.getJSONArray("ad");
                AdResource adResource = null;
                // Starting at -1 lets any ad scoring above -1 win; ties keep the earlier ad
                // because the test is strict, e.g. scores 0.5, 0.9, 0.9 pick index 1.
                float bestScore = -1;
                for (int i = 0; i < adList.length(); i++) {
                    JSONObject ad = adList.getJSONObject(i);
                    // Each entry needs a numeric score and an int id; a malformed entry throws and
                    // aborts the whole selection, so nothing is fetched.
                    float score = (float)ad.getDouble("score");
                    int adId = ad.getInt("id");
                    if (score > bestScore) {
                        adResource = new AdResource();
                        adResource.id = adId;
                        bestScore = score;
                    }
                }
                if (adResource != null) {
                    String orientation;
                    // Only the three landscape constants map to "landscape"; every other value,
                    // including unspecified and sensor modes, falls to "portrait".
                    switch (this.orientation) {
                        case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                        case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                        case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                            orientation = "landscape";
                            break;
                        default:
                            orientation = "portrait";
                            break;
                    }

                    // adType is whatever setAdType last stored, and may be null if it was never
                    // called.
                    fetchAdResource(adResource.id, orientation, adType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public ArrayList<String> extractImageUrls(String adContent) {
        appContext.getCacheDir().getPath();
        ArrayList<String> imgUrlList = new ArrayList<>(3);
        // WEB_URL finds URL-like substrings in the HTML; a match is kept only if it starts with
        // "http" and ends in .png, .jpg or .jpeg. Matches are kept in page order, duplicates
        // included, and a URL with a query after the extension is skipped.
        Matcher m = Patterns.WEB_URL.matcher(adContent);
        while (m.find()) {
            String extUrl = m.group();
            if (extUrl.startsWith("http") && (extUrl.endsWith(".png") || extUrl.endsWith(".jpg") || extUrl.endsWith(".jpeg"))) {
                String name = "imageAds" + extUrl.hashCode();
                imgUrlList.add(extUrl);
            }
        }
        return imgUrlList;
    }

    public void setActivityContext(Context activityContext) {
        // Read by launchAdsActivity to start AdsActivity.
        this.activityContext = activityContext;
    }

    public void setAdResource(AdResource adResource) {
        this.adResource = adResource;
    }

    public void initialize(Context appContext) {
        this.appContext = appContext;
        // Only the first call builds the queue; later calls replace appContext but keep the queue
        // made from the first context.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext);
        }
    }

    public void setOrientation(int requestedOrientation) {
        // Takes ActivityInfo SCREEN_ORIENTATION values; AdsActivity applies this value, and
        // fetchBestAd maps it to the URL's orientation segment.
        this.orientation = requestedOrientation;
    }

    public void setLanguage(String language) {
        // Inserted into the lang query parameter as given, without URL encoding.
        this.language = language;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
