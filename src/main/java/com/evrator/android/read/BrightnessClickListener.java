/*
 * Click handler that asks the reading activity to set up its brightness controls.
 */
package com.evrator.android.read;

import android.view.View;

final class BrightnessClickListener implements View.OnClickListener {

	final BookReadActivity activity;

	BrightnessClickListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.setupBrightnessControls();
	}
}
