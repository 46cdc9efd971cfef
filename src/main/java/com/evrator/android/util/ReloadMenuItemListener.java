/*
 * Action bar item listener that reloads WebViewActivity's currentUrl and returns true to mark the
 * click as handled.
 */
package com.evrator.android.util;

import com.actionbarsherlock.view.MenuItem;

final class ReloadMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final WebViewActivity activity;

    ReloadMenuItemListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.loadUrl(activity.currentUrl);
        return true;
    }
}
