/*
 * Handles a WebView's browser-level callbacks. Page progress drives a progress bar, and JavaScript
 * alerts and permission requests become dialogs. onCreateWindow hides advancedWebView and routes
 * the new window into the webView field, and onCloseWindow reverses that, so the two calls pair
 * up. Full-screen callbacks only hold the callback handle between onShowCustomView and
 * onHideCustomView.
 */
package org.selsaza.movie.utils;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

public class CustomWebChromeClient extends WebChromeClient {
    public WebChromeClient.CustomViewCallback customViewCallback;
    protected AdvancedWebView advancedWebView;
    protected WebView webView;
    public ProgressBar progressBar;

    public CustomWebChromeClient(AdvancedWebView advancedWebView, ProgressBar progressBar) {
        super();
        this.advancedWebView = advancedWebView;
        this.progressBar = progressBar;
    }

    @Override
    public void onCloseWindow(WebView view) {
        // Reverses onCreateWindow by hiding the pop-up view and bringing the main view back.
        this.webView.setVisibility(View.GONE);
        this.advancedWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        advancedWebView.setVisibility(View.GONE);

        // The pop-up view reuses this client, so its alerts, progress and nested pop-ups go
        // through the same handlers.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(this);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Handing the view to the transport and sending the message makes WebView load the new
        // window into it. Returning true reports that a window was made.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webView);
        resultMsg.sendToTarget();

        return true;
    }

    @Override
    public void onHideCustomView() {
        // Tells WebView the custom view is gone, then drops the handle stored by onShowCustomView.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setPositiveButton("باشه", (dialog, which) -> {
                })
                .create()
                .show();
        // Confirms at once, so the page's script resumes without waiting for the button. Returning
        // true stops WebView from showing its own alert.
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Shows the requesting origin and the requested resources. The button grants every
        // requested resource, while cancelling the dialog denies them.
        AlertDialog permissionDialog = new AlertDialog.Builder(advancedWebView.getContext())
                .setMessage(request.getOrigin() + "\n" + Arrays.toString(request.getResources()))
                .setPositiveButton("باشه", (dialog, which) -> request.grant(request.getResources()))
                .create();
        permissionDialog.setOnCancelListener(dialog -> request.deny());
        permissionDialog.show();
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);

        progressBar.setProgress(newProgress);

        progressBar.incrementProgressBy(newProgress);
        // WebView reports progress from 0 to 100, so the bar is hidden only once progress reaches
        // 100.
        if (newProgress > 99) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customViewCallback = callback;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return null;
    }
}
