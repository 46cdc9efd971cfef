package com.evrator.android.util;

/** Marker interface. */
public interface Keep {
}
