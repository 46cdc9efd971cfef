/*
 * Restores the unfiltered bookmark list when the search action view collapses, by clearing
 * searchKeyword and reloading.
 */
package com.evrator.android.read;

import com.actionbarsherlock.view.MenuItem;

/**
 * 收起搜索视图
 */
final class SearchCollapseListener implements MenuItem.OnActionExpandListener {
	final FavoriteActivity activity;

	SearchCollapseListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemActionCollapse(MenuItem item) {
		// 收起后恢复全部列表
		activity.searchKeyword = null;
		activity.reloadFavorites();
		return true;
	}

	@Override
	public final boolean onMenuItemActionExpand(MenuItem item) {
		// Returning true lets the view expand, just as the collapse handler above lets it
		// collapse.
		return true;
	}
}
