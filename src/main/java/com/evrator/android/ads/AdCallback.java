package com.evrator.android.ads;

/**
 * Clean-up that a provider registers with the ad manager for an activity.
 */
public interface AdCallback {

	void destroy();
}
