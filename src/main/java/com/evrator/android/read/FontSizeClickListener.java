package com.evrator.android.read;

import android.view.View;

/**
 * Button handler that toggles the font size bar.
 */
final class FontSizeClickListener implements View.OnClickListener {

	final BookReadActivity activity;

	FontSizeClickListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.updateFontSizeView();
	}
}
