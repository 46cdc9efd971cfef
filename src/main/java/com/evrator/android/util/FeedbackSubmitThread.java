/*
 * Sends the feedback text and the device and contact details through the application off the UI
 * thread. It picks a message from the reply, then posts that message and the progress dialog back
 * to the UI thread.
 */
package com.evrator.android.util;

import android.app.ProgressDialog;

final class FeedbackSubmitThread extends Thread
{
	final Feedback feedback;
	private final String feedbackText;
	private final String contactInfo;
	private final ProgressDialog progressDialog;

	FeedbackSubmitThread(final Feedback feedback, final String feedbackText, final String contactInfo,
			final ProgressDialog progressDialog)
	{
		this.feedback = feedback;
		this.feedbackText = feedbackText;
		this.contactInfo = contactInfo;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void run()
	{
		// The device information goes first, then the contact.
		final String otherInfo = MainApplication.getDeviceBuildInfo() + " " + this.contactInfo;
		// The activity's application is cast to MainApplication, so the app's Application class
		// must be that type; a null reply counts as failure.
		final byte[] bytes = ((MainApplication) this.feedback.getApplication()).sendFeedback(this.feedbackText, otherInfo);
		String msg = "提交失败，请稍后再试！";
		// The reply succeeds only if it is exactly one byte 'y'. For example, 'y' followed by a
		// newline is two bytes and keeps the failure message.
		if (bytes != null && bytes.length == 1 && bytes[0] == 'y')
		{
			msg = "提交成功，感谢您的反馈！";
		}
		this.feedback.runOnUiThread(new FeedbackResultRunnable(this, this.progressDialog, msg));
	}
}
