package com.evrator.android.util;

/**
 * Holds the app's theme id.
 */
public final class ResourceStyles {
    public static final int theme = ResourceIdsC.theme;

}
