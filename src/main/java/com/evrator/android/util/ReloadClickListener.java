/*
 * Click listener that reloads the activity's currentUrl; ActivityWebViewClient attaches it to the
 * failure view after a failed load.
 */
package com.evrator.android.util;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    ReloadClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadUrl(activity.currentUrl);
    }
}
