/*
 * Default AdEventListener that logs each event. On receipt and on click it also records the ad
 * type with MainApplication and passes an event name plus the type to com.baidu.mobstat.b.a.
 */
package com.evrator.android.ads;

import android.util.Log;
import android.view.ViewGroup;

import com.evrator.android.util.MainApplication;

public class StatAdListener implements AdEventListener {
	static String TAG = StatAdListener.class.getSimpleName();

	@Override
	public final void onRequestAd() {
		Log.d(TAG, "-=onRequestAd=-");
	}

	@Override
	public final void onReceiveAd(String adType) {
		MainApplication.getInstance().requestAd(adType);
		com.baidu.mobstat.b.a(MainApplication.getInstance(), "receivedAd", adType);
		Log.d(TAG, "-=onReceiveAd=-");
	}

	@Override
	public final void onFailedReceiveAd() {
		Log.d(TAG, "-=onFailedReceiveAd=-");
	}

	@Override
	public final void onClickAd(String adType) {
		Log.d(TAG, "-=onClickAd=-");
		MainApplication.getInstance().clickAd(adType);
		com.baidu.mobstat.b.a(MainApplication.getInstance(), "clickAd", adType);
	}

	@Override
	public void onAdPresented(String adType) {
	}

	@Override
	public final boolean onCloseAd() {
		Log.d(TAG, "-=onCloseAd=-");
		return false;
	}

	/**
	 * Returns null, so AdMobProvider's banner path reports onFailedReceiveAd at once unless a
	 * subclass overrides this non-final method to supply a container.
	 */
	@Override
	public ViewGroup getAdContainer() {
		return null;
	}

}
