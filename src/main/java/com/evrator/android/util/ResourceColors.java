package com.evrator.android.util;

/**
 * Holds the colour resource ids of the util screens.
 */
public final class ResourceColors {
    public static final int failText = R.color.fail_text;
    public static final int failButtonText = R.color.fail_button_text;

}
