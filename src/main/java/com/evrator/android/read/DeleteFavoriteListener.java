/*
 * Confirmation handler that deletes one bookmark, keyed by the chapterId of the BookChapter
 * captured at long-press time, then reloads FavoriteActivity's list.
 */
package com.evrator.android.read;

import android.content.DialogInterface;

import com.evrator.android.util.OnDialogClickListener;

/**
 * 删除书签
 */
final class DeleteFavoriteListener implements OnDialogClickListener {
	final FavoriteActivity activity;
	final BookChapter info;

	DeleteFavoriteListener(FavoriteActivity activity, BookChapter info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void onResult(DialogInterface dialog, int button) {
		// Button 1 deletes the row from book_favorite. Any other value only dismisses the dialog.
		if (button == 1) {
			// 删除书签
			((ReadApplication) activity.getApplication()).getDatabase().deleteById("book_favorite", info.getChapterId());
			// 重新刷新收藏列表
			activity.reloadFavorites();
		}
		dialog.dismiss();
	}
}
