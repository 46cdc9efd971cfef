/*
 * Exposes the icon drawable's resource id as a constant for the ads code.
 */
package com.evrator.android.ads;

public final class AdDrawableIds {

	public static final int ICON_ID;
	
	static {
		ICON_ID = R.drawable.icon;
	}
}
