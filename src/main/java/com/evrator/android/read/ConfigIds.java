package com.evrator.android.read;

/**
 * Holds the app's theme id.
 */
public final class ConfigIds {

	public static final int themeId = 2131427413;

}
