/*
 * Adapts OnDoneListener so that the done signal ends the guide through GuideActivity.finishGuide.
 */
package com.evrator.android.util;

final class GuideFinishCallback implements OnDoneListener
{
	private final GuideActivity activity;

	GuideFinishCallback(final GuideActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDone()
	{
		this.activity.finishGuide();
	}
}
