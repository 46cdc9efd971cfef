package com.evrator.android.read;

import android.view.View;

/**
 * Increases the text size by one step.
 */
final class NextPageClickListener implements View.OnClickListener {

	final BookReadActivity activity;

	NextPageClickListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.changeTextSize(1);
	}
}
