/*
 * Holds one public string constant, K, in a class that implements Keep.
 */
package com.evrator.android.book;

import com.evrator.android.util.Keep;

public class Resource implements Keep {
	public final static String K = "mxTXO037AcSFcksw47aayCdkUv+aVfAQ7JAYr2VvxXhdxrOjfusC2f0eayW1csIU";
}
