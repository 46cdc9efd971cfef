/*
 * Callbacks an ad provider fires over an ad's life, and a source for the container a banner is
 * added to.
 */
package com.evrator.android.ads;

import android.view.ViewGroup;

public interface AdEventListener {
	
	void onRequestAd();
	
	void onReceiveAd(String adType);
	
	void onFailedReceiveAd();
	
	void onClickAd(String adType);
	
	void onAdPresented(String adType);
	
	boolean onCloseAd();
	
	ViewGroup getAdContainer();
}
