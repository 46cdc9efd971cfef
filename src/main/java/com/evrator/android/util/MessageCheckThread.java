package com.evrator.android.util;

final class MessageCheckThread extends Thread
{
	final MainApplication application;
	private final int requestCode;

	MessageCheckThread(final MainApplication application, final int requestCode)
	{
		this.application = application;
		this.requestCode = requestCode;
	}

	@Override
	public final void run()
	{
		// Checks for a server message on this background thread.
		this.application.checkMessage(this.requestCode);
	}
}
