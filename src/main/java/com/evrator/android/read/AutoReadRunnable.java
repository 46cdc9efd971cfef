package com.evrator.android.read;

/**
 * Auto reading: scrolls the text down one line every two seconds until it stops moving, and
 * reports each page jump that the scrolling makes.
 */
final class AutoReadRunnable implements Runnable {

	final ReadModeScrollView view;

	AutoReadRunnable(ReadModeScrollView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		int before = this.view.getScrollY();
		this.view.scrollBy(0, this.view.getLastLineHeight());
		this.view.notifyPageJump();
		if (this.view.getScrollY() != before) {
			this.view.postDelayed(this, 2000);
		}
	}
}
