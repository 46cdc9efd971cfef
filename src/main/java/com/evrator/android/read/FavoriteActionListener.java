/*
 * Dialog item listener for a bookmark's long-press menu. It maps the tapped index through an
 * action-code array, where 8 means delete and 4 means clear. It then opens a confirmation whose
 * listener does the work.
 */
package com.evrator.android.read;

import android.content.DialogInterface;

import com.evrator.android.util.AppUtil;
import com.evrator.android.util.OnDialogClickListener;

/**
 * 书签操作监听器
 */
final class FavoriteActionListener implements DialogInterface.OnClickListener {

	final FavoriteActivity activity;
	final int[] actions;
	final BookChapter info;

	FavoriteActionListener(FavoriteActivity activity, int[] actions, BookChapter info) {
		this.activity = activity;
		this.actions = actions;
		this.info = info;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String msg = null;
		OnDialogClickListener listener = null;
		// Example: tapping the second item gives which 1 and actions[1] 4, so the clear
		// confirmation opens. Any other code returns without a dialog.
		switch (actions[which]) {
		case 8:
			msg = "确定要删除书签吗？";
			listener = new DeleteFavoriteListener(activity, info);
			break;
		case 4:
			msg = "确定要清空书签吗？";
			listener = new ClearFavoritesListener(activity);
			break;
		default:
			return;
		}
		AppUtil.showConfirm(activity, msg, listener);
	}

}
