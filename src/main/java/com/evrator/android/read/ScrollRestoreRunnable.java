/*
 * Runs after new text is laid out. It restores the reader's scroll position, then clears the
 * activity's one-shot flags and starts the follow-up work.
 */
package com.evrator.android.read;

final class ScrollRestoreRunnable implements Runnable {

	final BookReadActivity activity;

	final ReadModeTextView view;

	ScrollRestoreRunnable(BookReadActivity activity, ReadModeTextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void run() {
		if (this.activity.lineIndex != 0) {
			int lineOffset = this.activity.lineIndex * this.view.getLineHeight();
			this.activity.scrollView.scrollTo(0, lineOffset);
		} else if (this.activity.addAtTop) {
			int height = this.view.getHeight();
			this.activity.scrollView.scrollTo(0, height);
		} else if (this.activity.loaded) {
			int twoLines = this.view.getLineHeight() * 2;
			this.activity.scrollView.scrollBy(0, twoLines);
		}

		// The line and both flags are cleared after use, so the next run does not repeat the same
		// jump.
		BookReadActivity.resetLine(this.activity);
		this.activity.addAtTop = false;
		this.activity.loaded = false;
		// After restoring, it reports the middle scroll state, posts the linked chapter and
		// schedules the banner ad.
		this.activity.onScrollMiddle();
		BookReadActivity.postLinkedChapter(this.activity);
		BookReadActivity.scheduleBannerAd(this.activity);
	}

}
