/*
 * Runs the splash activity's startupTask on a separate thread.
 */
package com.evrator.android.ads;

final class SplashThread extends Thread {
	
	final SplashActivity activity;
	
	SplashThread(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		this.activity.startupTask.run();
	}
}
