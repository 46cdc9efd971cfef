/*
 * A Handler tied to a GuideActivity whose handleMessage only defers to the base Handler.
 */
package com.evrator.android.util;

import android.os.Handler;
import android.os.Message;

final class GuideHandler extends Handler
{
	private final GuideActivity activity;

	GuideHandler(final GuideActivity activity)
	{
		// The no-argument constructor binds to the Looper of the thread that creates the handler,
		// so that thread must have one, such as the main thread.
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
	}

}
