/*
 * Exercises MainApplication's helpers under Robolectric shadows: network state and speed, the
 * phone number with its device id fallback, build info, typed preferences, ad config lookup,
 * decrypt and the browser intent for an app's detail page.
 */
package com.evrator.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

	MainApplication app = MainApplication.getInstance();

	/**
	 * Sets both the mobile and wifi network infos. The one equal to type is connected with the
	 * given subtype, and the other is disconnected with subtype 0; a type of -1 matches neither,
	 * leaving no connection.
	 */
	private void network(int type, int subType) {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int each : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			boolean on = each == type;
			shadowOf(manager).setNetworkInfo(each, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
					: NetworkInfo.DetailedState.DISCONNECTED, each, on ? subType : 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		}
	}

	@Test
	public void networkChecks() {
		// LTE mobile counts as fast, EDGE mobile as connected but slow, and wifi with subtype 0 as
		// fast.
		network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
		assertTrue(app.isNetworkConnected());
		assertTrue(app.isFastNetwork());
		network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
		assertTrue(app.isNetworkConnected());
		assertFalse(app.isFastNetwork());
		network(ConnectivityManager.TYPE_WIFI, 0);
		assertTrue(app.isFastNetwork());
		network(-1, 0);
		assertFalse(app.isNetworkConnected());
		assertFalse(app.isFastNetwork());
	}

	@Test
	public void phoneNumberFallsBackAndLosesCommas() {
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Commas in the line number become underscores, so 138,0000 reads 138_0000; with no line
		// number, the device id is returned instead.
		shadowOf(telephony).setLine1Number("138,0000");
		assertEquals("138_0000", app.getPhoneNumber());
		shadowOf(telephony).setLine1Number(null);
		shadowOf(telephony).setDeviceId("imei-1");
		assertEquals("imei-1", app.getPhoneNumber());
	}

	@Test
	public void buildInfoPreferencesAndDecrypt() {
		assertEquals(Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.SDK, MainApplication.getDeviceBuildInfo());
		// An unset boolean preference reads true, and an unknown ad config key reads as an empty
		// string.
		assertTrue(app.getBooleanPref("unset"));
		app.putBooleanPref("flag", false);
		assertFalse(app.getBooleanPref("flag"));
		app.putIntPref("count", 3);
		assertEquals(3, app.getIntPref("count", 0));
		app.putStringPref("name", "值");
		assertEquals("值", app.getStringPref("name", ""));
		assertEquals("", app.getAdConfig("none"));
		assertEquals("原文", MainApplication.decrypt("原文"));
	}

	@Test
	public void appDetailOpensTheServersPageInTheBrowser() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		app.openAppDetail(activity, "42");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The expected URL is the evrator.server system property followed by the app page path,
		// with the given id, the source, the package and version 1.0.
		assertEquals(System.getProperty("evrator.server") + "/app!app.action?app=42&from=app&client=com.evrator.android.book&ver=1.0",
				intent.getData().toString());
	}
}
