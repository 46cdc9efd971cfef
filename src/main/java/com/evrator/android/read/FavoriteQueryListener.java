/*
 * Search box listener for FavoriteActivity that filters only on submit. It stores the query as
 * searchKeyword and reloads, and it rejects an empty query with a toast.
 */
package com.evrator.android.read;

import android.widget.Toast;

import com.actionbarsherlock.widget.SearchView;
import com.evrator.android.util.AppUtil;

/**
 * 书签搜索监听器
 */
final class FavoriteQueryListener implements SearchView.OnQueryTextListener {

	final FavoriteActivity activity;

	FavoriteQueryListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		// Typing alone never reloads. Returning true marks the change as handled.
		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// An empty query leaves searchKeyword and the list as they were.
		if (AppUtil.isEmpty(query)) {
			Toast.makeText(activity, "关键字不能为空!", Toast.LENGTH_SHORT).show();
		} else {
			activity.searchView.clearFocus();
			activity.searchKeyword = query;
			activity.reloadFavorites();
		}
		return true;
	}
}
