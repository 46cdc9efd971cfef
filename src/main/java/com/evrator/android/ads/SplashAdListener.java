/*
 * Drives the interstitial splash. On load it sets the provider's adLoaded flag, notifies the
 * listener and shows the ad; dismissal and failure are forwarded as close and failure events.
 */
package com.evrator.android.ads;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

final class SplashAdListener implements AdListener {

	final AdMobProvider owner;
	final AdEventListener listener;
	
	SplashAdListener(AdMobProvider owner, AdEventListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void onDismissScreen(Ad ad) {
		if (listener != null) {
			listener.onCloseAd();
		}
	}

	@Override
	public final void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
		if (listener != null) {
			listener.onFailedReceiveAd();
		}
	}

	@Override
	public final void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public final void onPresentScreen(Ad ad) {
		
	}

	@Override
	public final void onReceiveAd(Ad ad) {
		// Set first, so the pending SplashTimeoutTask sees the load and does not close the splash.
		owner.adLoaded = true;
		if (listener != null) {
			listener.onReceiveAd("admob");
		}
		// Only the provider's current splashAd is shown, compared by identity.
		if (ad == owner.splashAd) {
			owner.splashAd.show();
		}
	}
}
