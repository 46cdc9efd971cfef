package com.evrator.android.util;

final class AsyncCallThread extends Thread
{
	final MainApplication application;
	private final String methodName;
	private final Object[] args;

	AsyncCallThread(final MainApplication application, final String methodName, final Object[] args)
	{
		this.application = application;
		this.methodName = methodName;
		this.args = args;
	}

	@Override
	public final void run()
	{
		// Runs the named application call off the calling thread.
		this.application.postSigned(this.methodName, this.args);
	}
}
