/*
 * Forwards the banner AdView's load outcome to the AdEventListener: a received ad is reported with
 * the type "admob", and any failure as onFailedReceiveAd. The other SDK callbacks do nothing.
 */
package com.evrator.android.ads;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

final class BannerAdListener implements AdListener {
	final AdMobProvider owner;
	final AdEventListener listener;
	
	BannerAdListener(AdMobProvider owner, AdEventListener listener) {
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public final void onDismissScreen(Ad ad) {
	}

	@Override
	public final void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
		// A null listener turns both forwarding callbacks into no-ops.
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
		if (listener != null) {
			listener.onReceiveAd("admob");
		}
	}
}
