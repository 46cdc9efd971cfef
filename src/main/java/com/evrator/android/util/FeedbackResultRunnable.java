/*
 * Runs on the UI thread when a feedback submission ends: it closes the progress dialog and shows
 * the chosen message as a toast.
 */
package com.evrator.android.util;

import android.app.ProgressDialog;

final class FeedbackResultRunnable implements Runnable
{
	private final ProgressDialog progressDialog;
	/**
	 * This is package-visible, and the toast uses the Feedback activity that this submitting
	 * thread holds.
	 */
	final FeedbackSubmitThread submitThread;
	private final String message;

	FeedbackResultRunnable(final FeedbackSubmitThread submitThread, final ProgressDialog progressDialog,
			final String message)
	{
		this.submitThread = submitThread;
		this.progressDialog = progressDialog;
		this.message = message;
	}

	@Override
	public final void run()
	{
		this.progressDialog.dismiss();
		AppUtil.showToast(this.submitThread.feedback, this.message);
	}
}
