package com.evrator.android.ads;

import android.app.Activity;

import com.evrator.android.util.AppUtil;
import com.evrator.android.util.MainApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads ads with the ad config that MainApplication keeps under the package name. Until a config
 * has been fetched, a load starts the fetch and reports a failed receive.
 */
public final class AdManager {

	private static final AdManager instance = new AdManager();

	private final AdProvider provider = new AdMobProvider();

	/** Clean-up callbacks, by activity class name. */
	private final Map callbacks = new HashMap();

	public static AdManager getInstance() {
		return instance;
	}

	public final void loadAd(String type, Activity activity, AdEventListener listener) {
		MainApplication app = MainApplication.getInstance();
		String config = app.getAdConfig(app.getPackageName());
		try {
			if (AppUtil.isEmpty(config)) {
				app.fetchAdConfig(app.getPackageName());
				listener.onFailedReceiveAd();
			} else {
				provider.showAd(type, activity, listener, new JSONObject(config));
			}
		} catch (Exception e) {
			AdLog.logError(AdMobProvider.TAG, e.getMessage());
			listener.onFailedReceiveAd();
		}
	}

	public final synchronized void addCallback(String key, AdCallback callback) {
		List list = (List) callbacks.get(key);
		if (list == null) {
			list = new ArrayList();
			callbacks.put(key, list);
		}
		list.add(callback);
	}

	public final synchronized void removeCallback(String key, AdCallback callback) {
		List list = (List) callbacks.get(key);
		if (list != null) {
			list.remove(callback);
		}
	}

	/** Runs each callback registered under the key; a callback may remove itself meanwhile. */
	public final synchronized void destroyCallbacks(String key) {
		List list = (List) callbacks.get(key);
		if (list != null) {
			Iterator iter = new ArrayList(list).iterator();
			while (iter.hasNext()) {
				((AdCallback) iter.next()).destroy();
			}
		}
	}
}
