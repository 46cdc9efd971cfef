/*
 * Leaves the splash screen by starting the activity's targetClass and then finishing the splash;
 * any exception goes to onLaunchFailed instead.
 */
package com.evrator.android.ads;

import com.evrator.android.util.AppUtil;

final class SplashLaunchTask implements Runnable {
	
	final SplashActivity activity;
	
	SplashLaunchTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
    		AppUtil.startActivityWith(this.activity, this.activity.targetClass, null);
    		this.activity.finish();
    	} catch (Exception e) {
    		this.activity.onLaunchFailed();
    	}
	}
}
