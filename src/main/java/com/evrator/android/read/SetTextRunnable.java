/*
 * Carries a view and a text so that setting the text can be posted and run later on another
 * thread's queue.
 */
package com.evrator.android.read;

import android.widget.TextView;

final class SetTextRunnable implements Runnable {

	final BookReadActivity activity;

	final TextView view;

	final String text;

	SetTextRunnable(BookReadActivity activity, TextView view, String text) {
		this.activity = activity;
		this.view = view;
		this.text = text;
	}

	@Override
	public final void run() {
		this.view.setText(this.text);
	}
}
