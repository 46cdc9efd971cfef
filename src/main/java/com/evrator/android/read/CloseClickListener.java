/*
 * Click handler that finishes the reading activity.
 */
package com.evrator.android.read;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final BookReadActivity activity;

	CloseClickListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
