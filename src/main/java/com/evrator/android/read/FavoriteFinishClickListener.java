/*
 * Finishes FavoriteActivity when the menu item is chosen. Returning true reports the click as
 * handled.
 */
package com.evrator.android.read;

import com.actionbarsherlock.view.MenuItem;

final class FavoriteFinishClickListener implements MenuItem.OnMenuItemClickListener {// 菜单项点击时关闭当前页面

    final FavoriteActivity activity;

    FavoriteFinishClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.finish();
        return true;
    }
}
