/*
 * Maps a tap on the extra menu by item position: positions 0 to 5 each make one MainApplication
 * call, and any other position does nothing.
 */
package com.evrator.android.read;

import android.content.DialogInterface;

import com.evrator.android.util.MainApplication;

/**
 * Item listener of the reader's extra menu: each item goes to its MainApplication call.
 */
final class ExtraMenuClickListener implements DialogInterface.OnClickListener {

	final BookReadActivity activity;

	ExtraMenuClickListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			MainApplication.showHelp(activity);
			break;
		case 1:
			MainApplication.openFeedback(activity);
			break;
		case 2:
			MainApplication.shareApp(activity);
			break;
		case 3:
			// Positions 3 and 4 call through the activity's app instance; the other four use
			// static methods.
			activity.app.showAppList(activity);
			break;
		case 4:
			activity.app.checkUpdate(activity, true);
			break;
		case 5:
			MainApplication.exitApp(activity);
			break;
		default:
			break;
		}
	}
}
