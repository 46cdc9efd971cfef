package com.evrator.android.read;

import android.view.View;

/**
 * Button handler that updates the font size view.
 */
final class ContentRefreshClickListener implements View.OnClickListener {

	final BookReadActivity activity;

	ContentRefreshClickListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.updateFontSizeView();
	}
}
