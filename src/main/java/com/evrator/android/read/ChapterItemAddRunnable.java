/*
 * Builds a "next chapter" row in the reader's scroll view from the chapter's title and post id. It
 * tags the row with the chapter, wires clicks that open it, appends it to the chapter container,
 * and records it on the activity.
 */
package com.evrator.android.read;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ChapterItemAddRunnable implements Runnable {

	final BookReadActivity activity;

	final BookChapter chapter;

	ChapterItemAddRunnable(BookReadActivity activity, BookChapter chapter) {
		this.activity = activity;
		this.chapter = chapter;
	}

	@Override
	public final void run() {
		// The appended suffix reads "(tap to start reading the next piece)".
		LinearLayout itemLayout = this.activity.scrollView.createNextChapterView(chapter.getTitle() + "(点击开始阅读下一篇)", chapter.getPostId());
		TextView nameView = (TextView) itemLayout.findViewById(ViewIds.chapterItemTitle);
		nameView.setTag(chapter);
		itemLayout.setTag(chapter);
		// The title and the row share one listener, so either click opens the same chapter.
		ChapterClickListener listener = new ChapterClickListener(this);
		nameView.setOnClickListener(listener);
		itemLayout.setOnClickListener(listener);
		((LinearLayout) this.activity.scrollView.findViewById(ViewIds.chapterContainer))
				.addView(itemLayout);
		// The activity keeps a reference to the row that was added last.
		this.activity.nextChapterLayout = itemLayout;
	}
}
