/*
 * Asks the AdManager singleton for a "banner" ad for the reading activity, with a container
 * callback that points at this runnable.
 */
package com.evrator.android.read;

import com.evrator.android.ads.AdManager;

final class AdBannerLoadRunnable implements Runnable {

	final AdBannerCallback adCallback;

	AdBannerLoadRunnable(AdBannerCallback callback) {
		this.adCallback = callback;
	}

	@Override
	public final void run() {
		AdManager.getInstance().loadAd("banner", this.adCallback.activity,
				new AdBannerContainerCallback(this));
	}
}
