/*
 * Confirmation handler that empties the bookmark table by rebuilding it and then reloads
 * FavoriteActivity's list.
 */
package com.evrator.android.read;

import android.content.DialogInterface;

import com.evrator.android.util.OnDialogClickListener;

/**
 * 清空书签
 */
final class ClearFavoritesListener implements OnDialogClickListener {
	final FavoriteActivity activity;

	ClearFavoritesListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(DialogInterface dialog, int button) {
		// Only button value 1 clears the table. The dialog is dismissed whatever the button value.
		if (button == 1) {
			// 重建收藏列表
			((ReadApplication) activity.getApplication()).getDatabase().rebuildTable();
			// 重新刷新收藏列表
			activity.reloadFavorites();
		}
		dialog.dismiss();
	}
}
