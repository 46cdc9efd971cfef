/*
 * Holds two fixed int constants, firstId and secondId, for other code.
 */
package com.evrator.android.util;

public final class ResourceIdsA {
    public static final int firstId = 2131165194;
    public static final int secondId = 2131165206;

}
