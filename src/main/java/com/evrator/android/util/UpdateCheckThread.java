/*
 * Off the UI thread, asks the application for update information and saves the check time. It then
 * posts either an update dialog with the notes or, when showDialog is set, a latest-version toast.
 */
package com.evrator.android.util;

import android.app.Activity;
import android.app.ProgressDialog;

final class UpdateCheckThread extends Thread
{
	final MainApplication application;
	private final boolean showDialog;
	private final ProgressDialog progressDialog;
	private final Activity activity;

	UpdateCheckThread(final MainApplication application, final boolean showDialog,
			final ProgressDialog progressDialog, final Activity activity)
	{
		this.application = application;
		this.showDialog = showDialog;
		this.progressDialog = progressDialog;
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		final byte[] contentBytes = this.application.requestUpdateInfo();
		// The check time is saved whatever the reply, including a null one from a failed request.
		this.application.saveLastCheckTime();
		if (this.showDialog)
		{
			this.progressDialog.dismiss();
		}
		boolean success = false;
		// 首字节为'y'表示有新版本，其后为GBK编码的更新说明
		if (contentBytes != null && contentBytes.length > 0 && contentBytes[0] == 'y')
		{
			try
			{
				// Offset 1 skips the 'y' marker, so a 5-byte reply decodes only its last four
				// bytes as GBK.
				final String content = new String(contentBytes, 1, contentBytes.length - 1, "gbk");
				this.activity.runOnUiThread(new UpdateDialogRunnable(this, this.activity, content));
				success = true;
			}
			catch (final Exception ex)
			{
				AppUtil.logError(MainApplication.TAG, ex.getMessage());
			}
		}
		// A reply without the marker, or one that fails to decode, reaches the toast only when
		// showDialog is set; a silent check shows nothing.
		if (!success && this.showDialog)
		{
			this.activity.runOnUiThread(new LatestVersionToast(this, this.activity));
		}
	}
}
