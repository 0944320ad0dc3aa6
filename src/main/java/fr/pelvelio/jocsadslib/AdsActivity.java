/*
 * An activity that shows the HTML of the ad currently held by the ServerRequest singleton in a
 * WebView, and records when it was shown. onCreate applies the singleton's orientation and enables
 * JavaScript and a wide viewport. It hands every navigation to an external ACTION_VIEW intent
 * instead of loading it in place, and shows a toast when a load fails. If no ad resource is set,
 * the activity finishes and loads an empty page. The static lastShownDate is read by ServerRequest
 * to limit how often the activity is launched.
 */
package fr.pelvelio.jocsadslib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.Date;

public class AdsActivity extends Activity {

    /**
     * Shared by all instances; it stays null until the first onCreate, and ServerRequest reads
     * null as "never shown".
     */
    private static Date lastShownDate = null;
    public static Date getLastShownDate() {
        return lastShownDate;
    }

    public void onClose(View view) {
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(fr.pelvelio.jocsadslib.LayoutIds.adsActivity);
        setRequestedOrientation(ServerRequest.getInstance().getOrientation());

        WebView myWebView = (WebView) findViewById(fr.pelvelio.jocsadslib.ViewIds.webView);
        myWebView.setHapticFeedbackEnabled(false);
        // Remote WebView debugging is turned on only for debuggable builds; the setting applies to
        // every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // getDescription needs API level M or higher; older levels fall back to the
                // error's toString.
                CharSequence errMsg = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? error.getDescription() : error.toString();
                Toast.makeText(AdsActivity.this, "Oh no! " + errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every link the page tries to follow opens in another app; returning true stops
                // the WebView from loading it itself.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                startActivity(browserIntent);
                return true;
            }
        });

        AdResource adResource = ServerRequest.getInstance().getAdResource();
        String content;
        if (adResource != null)  {
            content = adResource.content;
        } else {
            // finish only schedules the close; onCreate keeps running, so an empty page is still
            // loaded and lastShownDate is still set.
            this.finish();
            content = "";
        }
        myWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

        // Set on every creation, including the finish path above, so a missing ad still restarts
        // the display interval.
        lastShownDate = new Date();
    }
}
