/*
 * WebViewClient that drives WebViewActivity's loading UI and routes special links. Each page start
 * shows a progress dialog and clears loadFailed. Errors (a certificate error is cancelled) hide the
 * dialog, set loadFailed and swap the WebView for the failure view, whose click reloads currentUrl,
 * and onPageFinished then keeps whichever view that flag selects. Links with app:, sms:, mms: or
 * tel: schemes, and WAP call links, are handed off elsewhere; all others load in the same WebView.
 */
package com.evrator.android.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ActivityWebViewClient extends WebViewClient {

    final WebViewActivity activity;

    ActivityWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        activity.toggleProgress(false);
        // onPageFinished still fires after a failed load, so the flag keeps the failure view up
        // instead of revealing the broken page.
        if (activity.loadFailed) {
            activity.webView.setVisibility(View.GONE);
            activity.failView.setVisibility(View.VISIBLE);
            activity.failView.setOnClickListener(new ReloadClickListener(activity));
        } else {
            activity.webView.setVisibility(View.VISIBLE);
            activity.failView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        activity.toggleProgress(true);
        // Cleared before each new load so an earlier failure does not hide the next page.
        activity.loadFailed = false;
        super.onPageStarted(webview, url, bitmap);
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        activity.toggleProgress(false);
        activity.loadFailed = true;
        activity.webView.setVisibility(View.GONE);
        activity.failView.setVisibility(View.VISIBLE);
        activity.failView.setOnClickListener(new ReloadClickListener(activity));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
        activity.toggleProgress(false);
        activity.loadFailed = true;
        activity.webView.setVisibility(View.GONE);
        activity.failView.setVisibility(View.VISIBLE);
        activity.failView.setOnClickListener(new ReloadClickListener(activity));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The text after the "app:" prefix goes to MainApplication.openAppDetail; app:abc
            // passes abc.
            if (url.startsWith("app:")) {
                MainApplication app = (MainApplication) activity.getApplication();
                app.openAppDetail(activity, url.substring(4));
                return true;
            } else if (url.startsWith("sms:") || url.startsWith("mms:") || url.startsWith("tel:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                return true;
            } else if (url.startsWith("wtai://wp/mc;")) {
                // A WAP call link dials its number as a tel: link does.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + url.substring(13)));
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning false on an exception lets the WebView handle the URL itself.
            return false;
        }
        // All other URLs load in this WebView, and returning true stops the default handling.
        view.loadUrl(url);
        return true;
    }
}
