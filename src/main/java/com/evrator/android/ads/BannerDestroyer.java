/*
 * Cleanup callback registered with AdManager for a banner: destroy releases the provider's banner
 * view, then unregisters itself under the activity-class key that was used to add it.
 */
package com.evrator.android.ads;

import android.app.Activity;

final class BannerDestroyer implements AdCallback {
	
	final AdMobProvider owner;
	final Activity activity;
	
	BannerDestroyer(AdMobProvider owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}
	
	@Override
	public final void destroy() {
		if (owner.bannerView != null) {
			owner.bannerView.destroy();
		}
		AdManager.getInstance().removeCallback(activity.getClass().getName(), this);
	}
}
