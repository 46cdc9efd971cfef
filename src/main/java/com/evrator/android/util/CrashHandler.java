/*
 * An uncaught-exception handler that prints the throwable's stack trace to standard error and then
 * passes the throwable to the application's reportError.
 */
package com.evrator.android.util;

final class CrashHandler implements Thread.UncaughtExceptionHandler
{
	private final MainApplication application;

	CrashHandler(final MainApplication application)
	{
		this.application = application;
	}

	@Override
	public final void uncaughtException(final Thread t, final Throwable e)
	{
		e.printStackTrace();

		this.application.reportError(e);
	}
}
