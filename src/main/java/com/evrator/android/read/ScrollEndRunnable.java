/*
 * Posted task that asks the reading scroll view to send its page-jump notice.
 */
package com.evrator.android.read;

final class ScrollEndRunnable implements Runnable {

	final ReadModeScrollView view;

	ScrollEndRunnable(ReadModeScrollView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.notifyPageJump();
	}
}
