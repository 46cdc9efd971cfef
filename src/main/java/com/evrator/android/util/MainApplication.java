/*
 * Application singleton that holds the shared preferences, a server base URL and a signing key,
 * and serves the rest of the app with network helpers: signed POSTs, update and message checks, ad
 * calls, crash reports and feedback. onCreate sets instance, derives serverUrl through native b
 * from a fixed string and signKey, opens the default preferences and installs CrashHandler. Every
 * method that reads prefs or serverUrl therefore depends on onCreate having run first. Device
 * details are gathered lazily and sent in signed payloads, and calls that take longer are moved to
 * helper threads.
 */
package com.evrator.android.util;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;

import com.baidu.mobstat.a_2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainApplication extends Application {
	final static String TAG = MainApplication.class.getSimpleName();

	/**
	 * Set in onCreate and returned by getInstance; null until then.
	 */
	private static MainApplication instance = null;

	private SharedPreferences prefs = null;

	String reservedString = null;

	private String serverUrl = null;

	/**
	 * Assigned only by the constructor; it is passed to native a when signing and to native b when
	 * deriving serverUrl.
	 */
	private String signKey;

	/**
	 * Built once by getDeviceInfo and then reused.
	 */
	private String deviceInfoJson;

	static {
		// Loads libjni for the native methods below; this runs when the class loads, before any
		// native call can happen.
		System.loadLibrary("jni");
	}

	/**
	 * Builds a JSON object with "build" and "network" keys. If building throws, or AppUtil.isEmpty
	 * judges the result empty, "{}" is stored instead; since the field is then non-null, it is
	 * never rebuilt.
	 */
	private String getDeviceInfo() {
		if (deviceInfoJson == null) {
			try {
				JSONObject deviceInfo = new JSONObject();
				deviceInfo.put("build", getDeviceBuildInfo());
				deviceInfo.put("network", getNetworkType());
				deviceInfoJson = deviceInfo.toString();
			} catch (Exception e) {
			}
		}
		if (AppUtil.isEmpty(deviceInfoJson)) {
			deviceInfoJson = "{}";
		}
		return deviceInfoJson;
	}

	/**
	 * onCreate reads signKey, so it has to be supplied here.
	 */
	public MainApplication(String signKey) {
		this.signKey = signKey;
	}

	public static native String c(String reqData);

	public native String b(String reqData, String key);

	public native String a(String reqData, String key);

	public static void showHelp(Activity context) {
		Bundle bundle = new Bundle();
		bundle.putString("title", "帮助");
		AppUtil.startActivityWith(context, HelpActivity.class, bundle);
	}

	/**
	 * Returns the host address of the first non-loopback address found, in interface enumeration
	 * order, which may be IPv6. Returns null when there is none or when listing interfaces throws.
	 */
	private static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			AppUtil.logException(TAG, ex);
		}
		return null;
	}

	/**
	 * Fire-and-forget: the thread is started and not tracked.
	 */
	private void requestAsync(String url, Object... args) {
		new AsyncCallThread(this, url, args).start();
	}

	/**
	 * Returns "wifi" when the first connected network has type ConnectivityManager.TYPE_WIFI and
	 * "mobile" for any other type. Returns "" when nothing is connected or the lookup throws.
	 */
	private String getNetworkType() {
		String networkType = "";
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] networkInfo = connectivity.getAllNetworkInfo();
			for (NetworkInfo netInfo : networkInfo) {
				if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
					networkType = netInfo.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
					break;
				}
			}
		} catch (Exception e) {
			AppUtil.logException(TAG, e);
		}
		return networkType;
	}

	/**
	 * Opens a system chooser for a plain-text ACTION_SEND that has a fixed subject and a text
	 * ending in the share link.
	 */
	public static void shareApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "\u5E94\u7528\u63A8\u8350: ");
		intent.putExtra(Intent.EXTRA_TEXT,
				"\u8FD9\u4E2A\u4E0D\u9519\uff0c\u53EF\u4EE5\u53BB\u4E0B\u8F7D\u8BD5\u8BD5\u3002http://share.example/app");
		activity.startActivity(Intent.createChooser(intent,
				"\u5206\u4EAB\u5230"));
	}

	/**
	 * Delegates unchanged to the static native c, so it needs no instance.
	 */
	public static String decrypt(String string) {
		return c(string);
	}

	public static void openFeedback(Activity activity) {
		AppUtil.startActivityWith(activity, Feedback.class, null);
	}

	public static MainApplication getInstance() {
		return instance;
	}

	/**
	 * finish alone would leave the process alive; System.exit(0) ends it and does not return.
	 */
	public static void exitApp(Activity activity) {
		activity.finish();
		System.exit(0);
	}

	/**
	 * Produces "MANUFACTURER,MODEL,SDK" joined by commas, or "" if reading Build throws.
	 */
	public static String getDeviceBuildInfo() {
		String deviceBuildInfo = "";
		try {
			deviceBuildInfo = Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.SDK;
		} catch (Exception e) {
		}
		return deviceBuildInfo;
	}

	public final int getIntPref(String name, int defVal) {
		return prefs.getInt(name, defVal);
	}

	/**
	 * Checks when more than a week (DateUtils.WEEK_IN_MILLIS) has passed since the stored time.
	 * A missing pref reads as 0, so the first run always checks. The time is written only by
	 * saveLastCheckTime, not here.
	 */
	public final void checkUpdateIfNeeded(Activity finishAt, int notificationId) {
		final long lastCheck = prefs.getLong("pref_last_check_update",
				0L);
		// check update once every week
		if (System.currentTimeMillis() - lastCheck > DateUtils.WEEK_IN_MILLIS)
			checkUpdate(finishAt, false);
		else
			new MessageCheckThread(this, notificationId).start();
	}

	/**
	 * Example: id "42" gives serverUrl +
	 * "/app!app.action?app=42&from=app&client=<package>&ver=<versionName>"; id is appended without
	 * encoding.
	 */
	public final void openAppDetail(Activity activity, String id) {
		String url = serverUrl + "/app!app.action?app=" + id + "&from=app&client="
				+ getPackageName() + "&ver=" + getPackageVersionName();
		AppUtil.openInBrowser(activity, url);
	}

	public final void checkUpdate(Activity activity, boolean showProgressDialog) {
		// The dialog is always created and passed to the thread, but it is shown only when
		// showProgressDialog is true.
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage("正在检查更新，请稍后");
		if (showProgressDialog)
			dialog.show();
		new UpdateCheckThread(this, showProgressDialog, dialog, activity)
				.start();
	}

	public final void putIntPref(String key, Integer value) {
		android.content.SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putInt(key, value.intValue());
		// commit writes synchronously, so the caller waits until the value is stored; the other
		// put methods behave the same way.
		prefEditor.commit();
	}

	public final void putBooleanPref(String key, boolean value) {
		android.content.SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putBoolean(key, value);
		prefEditor.commit();
	}

	public final void reportError(Throwable throwable) {
		String errorReportUrl = serverUrl + "/app!report.action";
		StringWriter stringWriter = new StringWriter();
		// With a null throwable, the writer stays empty and an empty trace is sent.
		if (throwable != null)
			throwable.printStackTrace(new PrintWriter(stringWriter));
		new CrashReportThread(this, errorReportUrl, stringWriter).start();
	}

	/**
	 * Joins params with AppUtil.join and the separator "@,#", passes the result and signKey to
	 * native a, and posts that output as the single form field "s". Returns HttpUtil.postBytes's
	 * response bytes.
	 */
	public final byte[] postSigned(String url, Object... params) {
		String content = AppUtil.join(params, "@,#");
		Map paramsMap = new HashMap();
		paramsMap.put("s", a(content, signKey));
		return HttpUtil.postBytes(url, UrlParamsBuilder.buildQuery(paramsMap));
	}

	public final void showAppList(Activity a) {
		Bundle bundle = new Bundle();
		// Opens WebViewActivity on serverUrl + "/applist.html" with a fixed title.
		bundle.putString("load_url", serverUrl + "/applist.html");
		bundle.putString("title", "应用推荐");
		AppUtil.startActivityWith(a, WebViewActivity.class, bundle);
	}

	/**
	 * Defaults to true when the key is absent; the other getters take a caller-given default
	 * instead.
	 */
	public final boolean getBooleanPref(String name) {
		return prefs.getBoolean(name, true);
	}

	public final String getStringPref(String name, String defVal) {
		return prefs.getString(name, defVal);
	}

	public final void putStringPref(String key, String value) {
		android.content.SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putString(key, value);
		prefEditor.commit();
	}

	/**
	 * Posts device info to /app!msg.action and reads the reply as GBK text holding JSON with
	 * title, id, message and url. The pref key is "msg_" plus the id, so id 7 gives "msg_7". Any
	 * parse or notification error is swallowed and the message is dropped.
	 */
	public final void checkMessage(int requestCode) {
		byte[] response = postSigned(serverUrl + "/app!msg.action", getDeviceInfo());
		if (response != null && response.length != 0) {
			try {
				String jsonStr = new String(response, "gbk");
				if (AppUtil.isNotEmpty(jsonStr)) {
					JSONObject obj = new JSONObject(jsonStr);
					String title = obj.getString("title");
					String msgKey = "msg_" + obj.getInt("id");
					String msgShown = getStringPref(msgKey, "");
					// each message is shown only once
					if (!AppUtil.isNotEmpty(msgShown)) {
						String message = obj.getString("message");
						String webUrl = obj.getString("url");
						// Marked before the notification is built, so a failure further down still
						// counts the message as shown.
						putStringPref(msgKey, "t");
						Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(webUrl));
						// The intent is pinned to the stock browser activity; on a device without
						// it the system chooses.
						webIntent.setClassName("com.android.browser",
								"com.android.browser.BrowserActivity");
						if (getPackageManager().resolveActivity(webIntent, 0) == null) {
							webIntent.setComponent(null);
						}
						// A new task is needed because the start does not come from an activity.
						webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						PendingIntent contentIntent = PendingIntent.getActivity(this,
								requestCode, webIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						NotificationManager myNotification = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						Notification newNotify = new Notification();
						newNotify.icon = android.R.drawable.sym_def_app_icon;
						newNotify.tickerText = "一条新消息";
						newNotify.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
						newNotify.defaults = Notification.DEFAULT_ALL;
						newNotify.ledARGB = Color.BLUE;
						newNotify.ledOnMS = 5000;
						newNotify.setLatestEventInfo(this, title, message, contentIntent);
						myNotification.notify(requestCode, newNotify);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public final void requestAd(String adId) {
		// The full URL goes to AsyncCallThread with adId as the only argument; clickAd
		// works the same way.
		requestAsync(serverUrl + "/ads!requestAd.action", adId);
	}

	/**
	 * Sends uid and content as the two joined fields and returns the raw reply bytes.
	 */
	public final byte[] sendFeedback(String uid, String content) {
		return postSigned(serverUrl + "/app!feedback.action", uid, content);
	}

	public final void clickAd(String adId) {
		requestAsync(serverUrl + "/ads!clickAd.action", adId);
	}

	/**
	 * Scans connected networks and returns true at the first one that is Wi-Fi, or mobile with
	 * subtype EVDO 0/A/B, UMTS, HSDPA, HSUPA, HSPA, EHRPD, HSPAP or LTE. 1xRTT, CDMA, EDGE, GPRS,
	 * IDEN, unlisted subtypes and other types leave fast false, and the scan moves on.
	 */
	public final boolean isFastNetwork() {
		boolean fast;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] networkInfo = connectivity.getAllNetworkInfo();
			for (NetworkInfo netInfo : networkInfo) {
				if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
					int type = netInfo.getType();
					int subType = netInfo.getSubtype();
					if (type == ConnectivityManager.TYPE_WIFI) {
						System.out.println("CONNECTED VIA WIFI");
						fast = true;
					} else if (type == ConnectivityManager.TYPE_MOBILE) {
						switch (subType) {
						case TelephonyManager.NETWORK_TYPE_1xRTT:
							fast = false;
							break;
						case TelephonyManager.NETWORK_TYPE_CDMA:
							fast = false;
							break;
						case TelephonyManager.NETWORK_TYPE_EDGE:
							fast = false;
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
							fast = true;
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
							fast = true;
							break;
						case TelephonyManager.NETWORK_TYPE_GPRS:
							fast = false;
							break;
						case TelephonyManager.NETWORK_TYPE_HSDPA:
						case TelephonyManager.NETWORK_TYPE_HSUPA:
						case TelephonyManager.NETWORK_TYPE_HSPA:
						case TelephonyManager.NETWORK_TYPE_UMTS:
							fast = true;
							break;
						case TelephonyManager.NETWORK_TYPE_EHRPD:
							fast = true;
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
							fast = true;
							break;
						case TelephonyManager.NETWORK_TYPE_HSPAP:
							fast = true;
							break;
						case TelephonyManager.NETWORK_TYPE_IDEN:
							fast = false;
							break;
						case TelephonyManager.NETWORK_TYPE_LTE:
							fast = true;
							break;
						default:
							fast = false;
						}
					} else {
						fast = false;
					}
					if (fast) {
						return fast;
					}
				}
			}
		} catch (Exception e) {
			AppUtil.logException(TAG, e);
		}
		return false;
	}

	public final void fetchAdConfig(String key) {
		String adConfigUrl = serverUrl + "/ads!config.action";
		// Starts AdsConfigLoader with the key and the config URL; getAdConfig reads the
		// "ads_config_" + key pref.
		new AdsConfigLoader(this, key, adConfigUrl).start();
	}

	/**
	 * Returns "0" when the package lookup fails.
	 */
	public String getPackageVersionName() {
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			return packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			AppUtil.logException(TAG, e);
			return "0";
		}
	}

	/**
	 * Falls back in order: line number, then device id, then local IP, then "10086". Commas are
	 * replaced with '_', so "1,2" becomes "1_2".
	 */
	public String getPhoneNumber() {
		String phoneNumber = "";
		try {
			TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyMgr != null) {
				phoneNumber = telephonyMgr.getLine1Number();
				if (AppUtil.isEmpty(phoneNumber)) {
					phoneNumber = telephonyMgr.getDeviceId();
				}
			}
		} catch (Exception e) {
		}
		if (AppUtil.isEmpty(phoneNumber)) {
			phoneNumber = getLocalIpAddress();
		}
		if (AppUtil.isEmpty(phoneNumber)) {
			phoneNumber = "10086";
		}
		return phoneNumber.replace(',', '_');
	}

	public final String getAdConfig(String key) {
		// Returns "" when nothing is stored under the key.
		return getStringPref("ads_config_" + key, "");
	}

	/**
	 * Returns true as soon as any network reports CONNECTED, and false if none does or the lookup
	 * throws.
	 */
	public final boolean isNetworkConnected() {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] networkInfo = connectivity.getAllNetworkInfo();
			for (NetworkInfo netInfo : networkInfo) {
				if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		} catch (Exception e) {
			AppUtil.logException(TAG, e);
		}
		return false;
	}

	public final byte[] requestUpdateInfo() {
		return postSigned(serverUrl + "/app!checkUpdate.action", getDeviceInfo());
	}

	/**
	 * Stores the timestamp that checkUpdateIfNeeded compares against.
	 */
	public final void saveLastCheckTime() {
		android.content.SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putLong("pref_last_check_update", System.currentTimeMillis());
		prefEditor.commit();
	}

	public void onCreate() {
		super.onCreate();
		// instance is set first, so getInstance works for anything that runs after this point.
		instance = this;
		serverUrl = b(
				"1y4VMBiFDRR3FLgiXogVfINU91A9tT2z5NzrVHzp3ni=", signKey);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Installed for all threads, so uncaught exceptions from the worker threads started here
		// reach CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		com.baidu.mobstat.b.a("YOUR_BAIDU_APP_KEY");
		// substring(20) drops the first 20 characters; for a package starting with
		// "com.evrator.android." only the remainder is passed. A package name shorter than 20
		// characters throws here.
		com.baidu.mobstat.b.b(getPackageName().substring(20));
		com.baidu.mobstat.b.a();
		com.baidu.mobstat.b.a(this, a_2.APP_START); 
	}

	public void onTerminate() {
		super.onTerminate();
	}

}
