package com.evrator.android.util;

import android.app.Activity;

final class UpdateDialogRunnable implements Runnable
{
	/** 更新检查线程 */
	final UpdateCheckThread thread;
	/** activity */
	private final Activity activity;
	/** 提示信息 */
	private final String message;

	/**
	 * 构造方法.
	 * @param thread 更新检查线程
	 * @param activity activity
	 * @param message 提示信息
	 */
	UpdateDialogRunnable(final UpdateCheckThread thread, final Activity activity, final String message)
	{
		this.thread = thread;
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run()
	{
		// Confirm dialog with "立即升级" to upgrade and "取消" to cancel.
		AppUtil.showDialog(this.activity, "版本更新", this.message,
				new UpdateDialogClickListener(this, this.activity), "立即升级", "取消");
	}
}
