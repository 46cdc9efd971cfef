/*
 * Saves as the skin the position of the clicked view's id in skinIds.
 */
package com.evrator.android.read;

import android.view.View;

import java.util.List;

final class SkinClickListener implements View.OnClickListener {

	final BookReadActivity activity;

	final List skinIds;

	SkinClickListener(BookReadActivity activity, List skinIds) {
		this.activity = activity;
		this.skinIds = skinIds;
	}

	@Override
	public final void onClick(View view) {
		// getId is boxed to an Integer for indexOf. An id that is not in the list gives -1.
		BookReadActivity.saveSkin(this.activity, this.skinIds.indexOf(view.getId()));
	}
}
