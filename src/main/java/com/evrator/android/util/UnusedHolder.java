/*
 * Declares an empty final class with no fields or methods.
 */
package com.evrator.android.util;

public final class UnusedHolder {
}
