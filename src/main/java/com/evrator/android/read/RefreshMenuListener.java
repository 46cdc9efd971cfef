/*
 * Menu handler that reloads FavoriteActivity's bookmarks, keeping the current searchKeyword.
 */
package com.evrator.android.read;

import com.actionbarsherlock.view.MenuItem;

/**
 * 刷新
 */
final class RefreshMenuListener implements MenuItem.OnMenuItemClickListener {
	final FavoriteActivity activity;

	RefreshMenuListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.reloadFavorites();
		// Returning true marks the click as handled.
		return true;
	}
}
