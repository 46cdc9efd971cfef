/*
 * A click listener that opens the system wireless settings screen, starting it from the context
 * held by the FailLoadingView.
 */
package com.evrator.android.util;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 设置按钮的监听器实现.
 */
final class WirelessSettingsClickListener implements View.OnClickListener
{
	private final FailLoadingView failView;

	/**
	 * 构造方法.
	 * @param v FailLoadingView
	 */
	WirelessSettingsClickListener(final FailLoadingView v)
	{
		this.failView = v;
	}

	@Override
	public final void onClick(final View v)
	{
		this.failView.context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
