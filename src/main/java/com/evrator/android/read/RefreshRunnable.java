package com.evrator.android.read;

/**
 * Posted callback that runs the activity's refresh step.
 */
final class RefreshRunnable implements Runnable {

	final BookReadActivity activity;

	RefreshRunnable(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BookReadActivity.showBannerAd(this.activity);
	}

}
