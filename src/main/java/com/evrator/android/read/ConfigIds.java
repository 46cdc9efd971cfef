package com.evrator.android.read;

/**
 * Holds a fixed layout resource id.
 */
public final class ConfigIds {

	public static final int layoutId = 2131427413;

}
