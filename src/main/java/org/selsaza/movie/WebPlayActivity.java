/*
 * Shows one web page, whose address comes from the intent's "url" extra, in a full-screen,
 * sensor-landscape WebView with scripts, DOM storage and the database API turned on. A progress
 * bar stays up until the WebViewClient reports that the page finished or that any request failed.
 * The back button, the back image and the system back key each end the activity and play the same
 * left-to-right slide.
 */
package org.selsaza.movie;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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

public class WebPlayActivity extends AppCompatActivity {


    // Method to handle "Back" button click
    private void onBackButtonClicked(View v) {
        finish();  // Close the activity
        // Must follow finish() so the closing activity uses these slide animations instead of the
        // default transition.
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

    public WebView webView;
    ProgressBar progressBar;
    LinearLayout noConnectionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_play_view);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progress_bar);

        // Null when the starting intent carries no "url" extra.
        String url = getIntent().getStringExtra("url");
        noConnectionView = findViewById(R.id.noconnection);

        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        // Media on the page will not start playing until the user taps it.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        // With the wide viewport on, the page is laid out at the width its viewport tag asks for
        // and then zoomed out to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(url);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Follows the sensor, so the screen may flip between both landscape directions but never
        // turns to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Fires for any failed request, including an image or script, so one missing asset
                // also hides the bar; the WebView stays shown.
                progressBar.setVisibility(View.GONE);
            }
        });

// Get references to the buttons
        Button backButton = findViewById(R.id.back);
        ImageView imgBack = findViewById(R.id.img_back);

// Set onClick listeners
        backButton.setOnClickListener(v -> onBackButtonClicked(v));
        imgBack.setOnClickListener(v -> onImageBackClicked(v));

    }
}
