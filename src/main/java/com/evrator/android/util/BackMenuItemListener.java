/*
 * Action bar item listener that finishes WebViewActivity, closing it rather than going back in web
 * history, and marks the click as handled.
 */
package com.evrator.android.util;

import com.actionbarsherlock.view.MenuItem;

final class BackMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final WebViewActivity activity;

    BackMenuItemListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.finish();
        return true;
    }
}
