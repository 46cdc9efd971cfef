/*
 * Background thread that loads the current chapter's text through the app and wraps it in a
 * PageContent. The PageContent starts at offset 0, is marked loaded, and uses the activity's
 * chapter index. The thread hands it to the activity and then dismisses the loading dialog.
 */
package com.evrator.android.read;

import android.app.AlertDialog;

import com.evrator.android.util.AppUtil;

final class ContentLoadThread extends Thread {

	final BookReadActivity activity;

	final AlertDialog dialog;

	ContentLoadThread(BookReadActivity activity, AlertDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// The resource read blocks, so it runs on this thread rather than the UI thread.
		String content = this.activity.app.readResource(this.activity.currentChapter.getName());
		PageContent pageContent = new PageContent();
		pageContent.loaded = true;
		pageContent.offset = 0;
		pageContent.index = this.activity.chapterIndex;
		pageContent.content = content;
		BookReadActivity.postContent(this.activity, pageContent);
		// The dialog is dismissed only after the content has been handed over.
		AppUtil.dismissDialog(this.activity, this.dialog);
	}
}
