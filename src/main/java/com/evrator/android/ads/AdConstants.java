/*
 * Declares an empty final class with no fields or methods.
 */
package com.evrator.android.ads;

public final class AdConstants {
}
