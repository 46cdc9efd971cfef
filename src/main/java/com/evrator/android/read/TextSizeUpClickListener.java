/*
 * Click handler that asks the activity to enlarge the text by one step.
 */
package com.evrator.android.read;

import android.view.View;

final class TextSizeUpClickListener implements View.OnClickListener {

	final BookReadActivity activity;

	TextSizeUpClickListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.changeTextSize(1);
	}
}
