/*
 * Shows a list of BookChapter favorites, one row each. A row has the title, an optional
 * description flattened to one line, and an optional relative update time. The list is held by
 * reference, and item ids come from each chapter's chapterId.
 */
package com.evrator.android.read;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrator.android.util.AppUtil;
import com.evrator.android.util.MainApplication;

import java.util.List;

public final class FavoriteListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List items;

	private MainApplication app;

	public FavoriteListAdapter(List items) {
		this.items = items;
		this.app = MainApplication.getInstance();
		// Rows are inflated with the application context obtained from
		// MainApplication.getInstance().
		this.inflater = LayoutInflater.from(this.app);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return ((BookChapter) this.items.get(position)).getChapterId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BookChapter item = (BookChapter) this.items.get(position);
		View view;
		// A recycled convertView is reused, so a new row is not inflated for every position.
		if (convertView == null) {
			view = this.inflater.inflate(LayoutIds.favoriteListItem, null);
		} else {
			view = convertView;
		}

		TextView textView = (TextView) view.findViewById(ViewIds.favoriteName);
		textView.setText(item.getTitle());
		textView = (TextView) view.findViewById(ViewIds.favoriteDesc);
		// Both branches set visibility, because a recycled row may still show the previous item's
		// state; the time label works the same way.
		if (AppUtil.isNotEmpty(item.getDesc())) {
			textView.setVisibility(View.VISIBLE);
			// Newlines become two spaces and three spaces are prefixed; for example, "a\nb" shows
			// as "   a  b".
			textView.setText("   " + item.getDesc().replace("\n", "  "));
		} else {
			textView.setVisibility(View.GONE);
		}

		textView = (TextView) view.findViewById(ViewIds.favoriteTime);
		// An update time of zero or less hides the time label.
		if (item.getUpdateTime() > 0L) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(AppUtil.formatTimeAgo(item.getUpdateTime()));
		} else {
			textView.setVisibility(View.GONE);
		}

		// The row is tagged with its chapter so click handlers can read it back.
		view.setTag(item);
		// Forces the row visible, whatever state a recycled view was left in.
		view.setVisibility(View.VISIBLE);
		return view;
	}

}
