package com.evrator.android.util;

final class DelayedSetThread extends Thread
{
	final MainApplication application;
	private final int value;

	DelayedSetThread(final MainApplication application, final int value)
	{
		this.application = application;
		this.value = value;
	}

	@Override
	public final void run()
	{
		// Applies the value on this background thread.
		this.application.checkMessage(this.value);
	}
}
