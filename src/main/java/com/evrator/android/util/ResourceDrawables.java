/*
 * Re-exports drawable ids for the util screens: back and refresh icons, the guide image,
 * indicators in normal and selected states, and the fail screen's background and icon.
 */
package com.evrator.android.util;

/**
 * Holds the drawable resource ids of the util screens.
 */
public final class ResourceDrawables {
    /**
     * back and iconBack hold the same id.
     */
    public static final int back = R.drawable.ic_back;
    public static final int iconBack = R.drawable.ic_back;
    public static final int iconRefresh = R.drawable.ic_refresh;
    public static final int guide = R.drawable.ic_guide;
    public static final int indicatorNormal = R.drawable.indicator_normal;
    public static final int indicatorSelected = R.drawable.indicator_selected;
    public static final int failBackground = R.drawable.fail_background;
    public static final int failIcon = R.drawable.fail_icon;

}
