/*
 * Runs the two web screens against Robolectric's shadow WebView, which records the loaded URL and
 * the clients a screen installs instead of rendering anything. Tests call those clients' callbacks
 * directly, as a real WebView would during a load. They then check what each screen derives from
 * those calls: the progress bar, the offline view, the orientation and the window flags.
 */
package org.selsaza.movie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.selsaza.movie.utils.CustomWebChromeClient;
import org.selsaza.movie.utils.MyAppClass;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static final String PAGE = "https://backend.example/support";

    /**
     * Builds the intent on the app context with the page under the "url" extra and the NEW_TASK
     * flag, then runs the screen through create, start and resume.
     */
    private <T extends android.app.Activity> T start(Class<T> screen, String url) {
        Intent intent = new Intent(MyAppClass.getAppContext(), screen);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aWebPageLoadsInWebViewActivity() {
        WebViewActivity activity = start(WebViewActivity.class, PAGE);
        ShadowWebView web = shadowOf((WebView) activity.webView);
        // The screen must load the extra's URL with JavaScript on and install its own chrome
        // client.
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(web.getWebChromeClient() instanceof CustomWebChromeClient);

        View progress = activity.findViewById(R.id.progress_bar);
        // Forty percent progress keeps the bar visible; only the finished callback hides it.
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebViewClient().onPageFinished(activity.webView, PAGE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noconnection).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheOfflineViewAndBackCloses() {
        WebViewActivity activity = start(WebViewActivity.class, PAGE);
        WebViewClient client = shadowOf((WebView) activity.webView).getWebViewClient();
        // requests that fail (the proxies answer isForMainFrame and the page's address, all that WebViewClient asks)
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        // Every method of this proxy answers false, so isForMainFrame is false; with a null error
        // the screen must still keep the page shown.
        client.onReceivedError(activity.webView, image, null);
        assertEquals(View.VISIBLE, activity.webView.getVisibility()); // a part of the page is no failed page
        // This proxy answers getUrl with the page itself and true for every other method, so it
        // reads as a main-frame failure of the page.
        WebResourceRequest failed = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(PAGE) : true);
        // A host lookup failure, the error an offline device gives.
        client.onReceivedError(activity.webView, failed, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        // A main-frame failure hides the web view and shows the offline view in its place.
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noconnection).getVisibility());

        // The offline view's back button finishes the screen.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmbeddedChannelPagePlaysFullScreenInWebPlayActivity() {
        WebPlayActivity activity = start(WebPlayActivity.class, "https://backend.example/live/2.html");
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("https://backend.example/live/2.html", web.getLastLoadedUrl());
        // The channel page turns to landscape, following the sensor; the bitwise AND is nonzero
        // only when the full-screen flag is among the window's flags.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // As in WebViewActivity, the finished callback hides the progress bar.
        web.getWebViewClient().onPageFinished(activity.webView, "https://backend.example/live/2.html");
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }
}
