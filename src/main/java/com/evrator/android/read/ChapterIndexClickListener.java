package com.evrator.android.read;

import android.view.View;

import java.util.List;

final class ChapterIndexClickListener implements View.OnClickListener {

	final BookReadActivity activity;

	final List chapters;

	ChapterIndexClickListener(BookReadActivity activity, List chapters) {
		this.activity = activity;
		this.chapters = chapters;
	}

	@Override
	public final void onClick(View view) {
		// Looks up the clicked view's id in the list. The result is -1 when the id is not in the
		// list.
		BookReadActivity.saveSkin(this.activity, this.chapters.indexOf(view.getId()));
	}
}
