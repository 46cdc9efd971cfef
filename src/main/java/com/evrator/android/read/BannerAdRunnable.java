package com.evrator.android.read;

/**
 * Posted callback that shows the reader's banner ad.
 */
final class BannerAdRunnable implements Runnable {

	final BookReadActivity activity;

	BannerAdRunnable(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BookReadActivity.showBannerAd(this.activity);
	}

}
