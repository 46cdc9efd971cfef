/*
 * A menu-item click listener that finishes the Feedback activity and returns true so the click
 * counts as handled.
 */
package com.evrator.android.util;

import com.actionbarsherlock.view.MenuItem;

final class FeedbackFinishListener implements MenuItem.OnMenuItemClickListener
{
	private final Feedback feedback;

	FeedbackFinishListener(final Feedback feedback)
	{
		this.feedback = feedback;
	}

	@Override
	public final boolean onMenuItemClick(final MenuItem item)
	{
		this.feedback.finish();
		return true;
	}
}
