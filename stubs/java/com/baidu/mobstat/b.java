/*
 * Stand-in for the statistics SDK's entry class (the SDK itself is not served by any registry).
 * It keeps nothing and sends nothing: every call is written to the log, so a run shows which
 * statistics the app would have reported.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class b {
	static final String TAG = "mobstat";

	/** Sets the app key. */
	public static void a(String appKey) {
		Log.d(TAG, "appKey " + appKey);
	}

	/** Sets the channel. */
	public static void b(String channel) {
		Log.d(TAG, "channel " + channel);
	}

	/** Turns on exception reporting. */
	public static void a() {
		Log.d(TAG, "exception log on");
	}

	/** Sets when the statistics are sent. */
	public static void a(Context context, a_2 strategy) {
		Log.d(TAG, "send strategy " + strategy);
	}

	/** A screen comes to the front. */
	public static void a(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	/** A screen leaves the front. */
	public static void b(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	/** An event with a label. */
	public static void a(Context context, String event, String label) {
		Log.d(TAG, "event " + event + " " + label);
	}
}
