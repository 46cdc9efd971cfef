/*
 * Holds two fixed int constants; firstId is read as a string resource.
 */
package com.evrator.android.util;

public final class ResourceIdsB {
    public static final int firstId = 2131361813;
    public static final int secondId = 2131361814;

}
