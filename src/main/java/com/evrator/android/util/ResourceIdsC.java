/*
 * Holds a single fixed int constant named id for other code.
 */
package com.evrator.android.util;

public final class ResourceIdsC {
    public static final int id = 2131427413;

}
