/*
 * Opens the guide from the help screen. It sets from_help to true in the activity's guide bundle,
 * starts GuideActivity with that bundle, then finishes the help activity.
 */
package com.evrator.android.util;

import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;

final class HelpGuideMenuListener implements MenuItem.OnMenuItemClickListener
{
	private final HelpActivity activity;

	HelpGuideMenuListener(final HelpActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(final MenuItem item)
	{
		final Bundle bundle = this.activity.guideBundle;
		// This writes into the activity's own bundle object, so the flag stays set in it
		// afterwards.
		bundle.putBoolean("from_help", true);
		AppUtil.startActivityWith(this.activity, GuideActivity.class, bundle);
		this.activity.finish();
		return true;
	}
}
