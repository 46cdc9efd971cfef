/*
 * Stand-in for the old ad SDK: one ad request, with the location the app may add.
 */
package com.google.ads;

import android.location.Location;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL, NETWORK_ERROR, INTERNAL_ERROR, INVALID_REQUEST
	}

	Location location;

	public AdRequest setLocation(Location location) {
		this.location = location;
		return this;
	}
}
