/*
 * Finishes the Read activity from a menu item and returns true to report the click as handled.
 */
package com.evrator.android.read;

import com.actionbarsherlock.view.MenuItem;

final class ReadFinishClickListener implements MenuItem.OnMenuItemClickListener {//退出功能

    final Read activity;

    ReadFinishClickListener(Read activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.finish();
        return true;
    }
}
