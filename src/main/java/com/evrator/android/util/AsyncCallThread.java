/*
 * A thread that keeps an application, a URL and an argument array and, once started, hands the URL
 * and arguments to the application's postSigned.
 */
package com.evrator.android.util;

final class AsyncCallThread extends Thread
{
	final MainApplication application;
	private final String url;
	private final Object[] args;

	AsyncCallThread(final MainApplication application, final String url, final Object[] args)
	{
		this.application = application;
		this.url = url;
		this.args = args;
	}

	@Override
	public final void run()
	{
		// Posts to the URL off the calling thread.
		this.application.postSigned(this.url, this.args);
	}
}
