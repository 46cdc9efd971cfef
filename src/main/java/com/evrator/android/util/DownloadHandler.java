/*
 * Download listener of WebViewActivity's WebView: hands the file's URL to the browser.
 */
package com.evrator.android.util;

import android.app.Activity;
import android.webkit.DownloadListener;

final class DownloadHandler implements DownloadListener {

    private final Activity activity;

    DownloadHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        AppUtil.openInBrowser(activity, url);
    }
}
