/*
 * Exposes the splash layout's resource id as a constant for the ads code.
 */
package com.evrator.android.ads;

public final class AdLayoutIds {
	public static final int LAYOUT_ID;
	
	static {
		LAYOUT_ID = R.layout.splash;
	}
}
