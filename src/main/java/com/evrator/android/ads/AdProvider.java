package com.evrator.android.ads;

import android.app.Activity;

import org.json.JSONObject;

/**
 * An ad network that shows one kind of ad ("banner" or "splash") with the ad config it is given.
 */
public interface AdProvider {

	void showAd(String type, Activity activity, AdEventListener listener, JSONObject json);
}
