/*
 * Delivers loaded page text to the reading activity on the handler's thread. A message whose what
 * is 7 carries a PageContent in obj, which goes to setContent; all other codes are ignored.
 */
package com.evrator.android.read;

import android.os.Handler;
import android.os.Message;

final class BookReadHandler extends Handler {

	final BookReadActivity activity;

	BookReadHandler(BookReadActivity activity) {
		// The no-argument Handler constructor binds to the looper of the thread that creates it.
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 7:
			PageContent pageContent = (PageContent) message.obj;
			this.activity.setContent(pageContent);
			break;
		default:
			break;
		}
	}

}
