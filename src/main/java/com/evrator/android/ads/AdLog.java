/*
 * Writes error logs through android.util.Log only while the static enabled flag is true.
 */
package com.evrator.android.ads;

import android.util.Log;

public final class AdLog {
	
	public static boolean enabled = true;
	
	public static void logError(String TAG, String message) {
		if (enabled) {
			Log.e(TAG, message);
		}
	}

}
