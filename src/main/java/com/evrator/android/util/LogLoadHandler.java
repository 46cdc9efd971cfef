/*
 * Reads the file whose path arrives in the message and shows its text, decoded with the platform
 * default charset, in the DebugActivity's debug TextView.
 */
package com.evrator.android.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.Charset;

final class LogLoadHandler extends Handler
{
	private final DebugActivity activity;

	LogLoadHandler(final DebugActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		// The sender must put a String path in msg.obj; any other type fails this cast with
		// ClassCastException.
		final String path = (String) msg.obj;
		final TextView textView = (TextView) this.activity.findViewById(ResourceIds.debugText);
		final String content = AppUtil.readFileAsString(new File(path), Charset.defaultCharset().name());
		// When readFileAsString returns null, the text view keeps whatever it showed before.
		if (content != null)
		{
			textView.setText(content);
		}
	}
}
