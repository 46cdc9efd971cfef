/*
 * Click handler that asks the activity to shrink the text by one step.
 */
package com.evrator.android.read;

import android.view.View;

final class TextSizeDownClickListener implements View.OnClickListener {

	final BookReadActivity activity;

	TextSizeDownClickListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.changeTextSize(-1);
	}
}
