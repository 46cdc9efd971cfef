/*
 * Background thread that stores the chosen text size as "pref_read_textsize" through the app, so
 * the write stays off the calling thread.
 */
package com.evrator.android.read;

final class TextSizeSaveThread extends Thread {

	final BookReadActivity activity;

	final int size;

	TextSizeSaveThread(BookReadActivity activity, int size) {
		super();
		this.activity = activity;
		this.size = size;
	}

	@Override
	public final void run() {
		this.activity.app.putIntPref("pref_read_textsize", size);
	}
}
