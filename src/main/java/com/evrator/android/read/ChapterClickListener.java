/*
 * Opens the chapter stored in the clicked view's tag by passing its post id to the reading
 * activity.
 */
package com.evrator.android.read;

import android.view.View;

final class ChapterClickListener implements View.OnClickListener {

	final ChapterItemAddRunnable parent;

	ChapterClickListener(ChapterItemAddRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		// ChapterItemAddRunnable tags both the title and the row with the chapter, so a click on
		// either one lands here.
		BookChapter chapter = (BookChapter) view.getTag();
		BookReadActivity.openChapter(this.parent.activity, chapter.getPostId());
	}
}
