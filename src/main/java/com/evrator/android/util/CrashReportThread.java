/*
 * A thread that sends the device build information and the writer's collected text, joined by a
 * newline, to the report URL through postSigned, and then ends the process.
 */
package com.evrator.android.util;

import java.io.StringWriter;

final class CrashReportThread extends Thread
{
	final MainApplication application;
	private final String reportUrl;
	private final StringWriter writer;

	CrashReportThread(final MainApplication application, final String reportUrl, final StringWriter writer)
	{
		this.application = application;
		this.reportUrl = reportUrl;
		this.writer = writer;
	}

	@Override
	public final void run()
	{
		this.application.postSigned(this.reportUrl,
				MainApplication.getDeviceBuildInfo() + "\n" + this.writer.toString());
		// Status 0 ends the whole process once postSigned returns, so nothing else in the app runs
		// after the report is sent.
		System.exit(0);
	}
}
