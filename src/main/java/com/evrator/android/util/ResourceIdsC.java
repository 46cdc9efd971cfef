/*
 * Holds the app's theme id.
 */
package com.evrator.android.util;

public final class ResourceIdsC {
    public static final int theme = 2131427413;

}
