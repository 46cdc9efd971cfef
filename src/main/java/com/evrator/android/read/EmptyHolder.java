/*
 * Declares no fields or methods, so its instances hold no state.
 */
package com.evrator.android.read;

public final class EmptyHolder {

}
