/*
 * A menu-item click listener that finishes the help activity and returns true to mark the click as
 * handled.
 */
package com.evrator.android.util;

import com.actionbarsherlock.view.MenuItem;

final class HelpCloseMenuListener implements MenuItem.OnMenuItemClickListener
{
	private final HelpActivity activity;

	HelpCloseMenuListener(final HelpActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(final MenuItem item)
	{
		this.activity.finish();
		return true;
	}
}
