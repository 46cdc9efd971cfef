/*
 * A one-method callback for signalling that some work is done; GuideFinishCallback implements it.
 */
package com.evrator.android.util;

public interface OnDoneListener
{
	void onDone();
}
