/*
 * Handles the update dialog's buttons. It always dismisses the dialog, and only when which is 1
 * does it open the app's detail page for this package, through the application reached via the
 * runnable and its update thread.
 */
package com.evrator.android.util;

import android.app.Activity;
import android.content.DialogInterface;

final class UpdateDialogClickListener implements OnDialogClickListener
{
	private final Activity activity;
	final UpdateDialogRunnable parent;

	/**
	 * 构造方法.
	 * @param parent 更新对话框任务
	 * @param activity activity
	 */
	UpdateDialogClickListener(final UpdateDialogRunnable parent, final Activity activity)
	{
		this.parent = parent;
		this.activity = activity;
	}

	@Override
	public final void onResult(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
		if (which == 1)
		{
			this.parent.thread.application.openAppDetail(this.activity, this.parent.thread.application.getPackageName());
		}
	}
}
