/*
 * Listener for the follow-up banner load. It reaches back through the loader to the first
 * callback, so the banner appears in the same layout as the "self" ad.
 */
package com.evrator.android.read;

import android.view.ViewGroup;

import com.evrator.android.ads.StatAdListener;

final class AdBannerContainerCallback extends StatAdListener {

	final AdBannerLoadRunnable loader;

	AdBannerContainerCallback(AdBannerLoadRunnable loader) {
		super();
		this.loader = loader;
	}

	@Override
	public final ViewGroup getAdContainer() {
		return this.loader.adCallback.layout;
	}

}
