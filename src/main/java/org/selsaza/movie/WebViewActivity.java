/*
 * Opens the page named by the intent's "url" extra in an AdvancedWebView with scripts, storage and
 * geolocation switched on, and implements the Listener events that view defines. A progress bar is
 * shown when a page starts and hidden when it finishes. A main-frame load error from the
 * WebViewClient, or onPageError, swaps the page for the offline layout. Both back controls and the
 * system back key close the activity with the same slide animation, while the external-page and
 * download callbacks do nothing.
 */
package org.selsaza.movie;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import org.selsaza.movie.utils.AdvancedWebView;
import org.selsaza.movie.utils.CustomWebChromeClient;

public class WebViewActivity extends AppCompatActivity implements AdvancedWebView.Listener {


    // Method to handle "Back" button click
    private void onBackButtonClicked(View v) {
        finish();  // Close the activity
        // Called after finish() so the exit uses the slide pair rather than the default
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    // Method to handle image "Back" click
    private void onImageBackClicked(View v) {
        finish();  // Close the activity
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();  // This will trigger the default back action
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public AdvancedWebView webView;
    ProgressBar progressBar;
    LinearLayout noConnectionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progress_bar);

        String url = getIntent().getStringExtra("url");
        noConnectionView = findViewById(R.id.noconnection);

        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setGeolocationEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed page, not one of its images or scripts, hides the whole page and
                // shows the offline view.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    noConnectionView.setVisibility(View.VISIBLE);
                }
            }
        });

// Get references to the buttons
        Button backButton = findViewById(R.id.back);
        ImageView imgBack = findViewById(R.id.img_back);

// Set onClick listeners
        backButton.setOnClickListener(v -> onBackButtonClicked(v));
        imgBack.setOnClickListener(v -> onImageBackClicked(v));

        // Set up the CustomWebChromeClient
        webView.setWebChromeClient(new CustomWebChromeClient(webView, progressBar));

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Brings the bar back for each new page, since the finish and error callbacks leave it
        // GONE.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExternalPageRequest(String url) {}

    @Override
    public void onPageFinished(String url) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Mirrors the main-frame branch of onReceivedError. No method here sets webView back to
        // VISIBLE, so after an error the offline layout stays for the rest of this activity
        // instance.
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        noConnectionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {}
}
