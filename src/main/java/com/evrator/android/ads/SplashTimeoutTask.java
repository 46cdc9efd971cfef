/*
 * Runs after the splash delay and closes the splash through the listener, but only if no ad has
 * loaded by then.
 */
package com.evrator.android.ads;

final class SplashTimeoutTask implements Runnable {
	final AdMobProvider owner;
	final AdEventListener listener;
	
	SplashTimeoutTask(AdMobProvider owner, AdEventListener listener) {
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		if (!owner.adLoaded) {
			if (listener != null) {
				listener.onCloseAd();
			}
		}
	}
}
