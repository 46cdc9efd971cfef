/*
 * Shows ads through the com.google.ads SDK from one entry point, chosen by the type string. A
 * "banner" request adds an AdView to the listener's container. A "splash" request loads an
 * interstitial that SplashAdListener shows as soon as it arrives. Ad ids come from the passed
 * JSON, and the two listener classes report back through the AdEventListener. A timeout task reads
 * the shared volatile adLoaded flag and closes the splash if nothing has loaded within three
 * seconds.
 */
package com.evrator.android.ads;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrator.android.util.AppUtil;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import org.json.JSONObject;

public class AdMobProvider implements AdProvider {

	static final String TAG = AdMobProvider.class.getSimpleName();
	/**
	 * Current banner; BannerDestroyer reads this field when it runs, so it destroys whichever
	 * banner is stored then.
	 */
	AdView bannerView;
	InterstitialAd splashAd;
	/**
	 * Written by SplashAdListener.onReceiveAd and read by SplashTimeoutTask.
	 */
	volatile boolean adLoaded = false;
	
	@Override
	public final void showAd(String type, Activity activity, AdEventListener listener, JSONObject json) {
		// Types other than banner and splash match neither branch and do nothing.
		if ("banner".equals(type)) {
			try {
				ViewGroup container = listener.getAdContainer();
				if (container == null) {
					listener.onFailedReceiveAd();
				} else {
					// Registered under the activity's class name, the same key an activity's
					// onDestroy passes to destroyCallbacks.
					AdCallback callback = new BannerDestroyer(this, activity);
					AdManager.getInstance().addCallback(activity.getClass().getName(), callback);
					
					// getString throws a JSONException when bannerId is missing; the catch below
					// then reports onFailedReceiveAd.
					bannerView = new AdView(activity, AdSize.BANNER, json.getString("bannerId"));
					bannerView.setAdListener(new BannerAdListener(this, listener));
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					container.addView(bannerView, params);
					if (listener != null) {
						listener.onRequestAd();
					}
					AdRequest request = new AdRequest();
					Location location = AppUtil.getLastLocation(activity);
					if (location != null) {
						request.setLocation(location);
					}
					bannerView.loadAd(request);
				}
			} catch (Exception e) {
				if (listener != null) {
					listener.onFailedReceiveAd();
				}
			}
		} else if ("splash".equals(type)) {
			try {
				splashAd = new InterstitialAd(activity, json.getString("splashId"));
				AdRequest request = new AdRequest();
				Location location = AppUtil.getLastLocation(activity);
				if (location != null) {
					request.setLocation(location);
				}
				splashAd.loadAd(request);
				splashAd.setAdListener(new SplashAdListener(this, listener));
				// new Handler() binds to the calling thread's Looper, so showAd must run on a
				// thread that has one, such as the UI thread.
				new Handler().postDelayed(new SplashTimeoutTask(this, listener), 3000);
			} catch (Exception e) {
				AdLog.logError(TAG, e.getMessage());
				listener.onFailedReceiveAd();
			}
		}
	}
}
