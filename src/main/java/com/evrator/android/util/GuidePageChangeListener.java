/*
 * Keeps the guide's page indicator and skip button in step with the ViewPager. Each selected page
 * updates the indicator, and the button appears only on the final page.
 */
package com.evrator.android.util;

import android.view.View;

/**
 * 引导页面切换时的监听器.
 */
final class GuidePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
	final GuideActivity guide;

	GuidePageChangeListener(final GuideActivity guide)
	{
		this.guide = guide;
	}

	@Override
	public final void onPageSelected(final int position)
	{
		this.guide.setIndicatorSelected(position);
		// With three pages, positions run from 0 to 2, so only position 2 equals size() - 1 and
		// shows the button. Earlier pages hide it with GONE, which also frees its layout space.
		if (position == this.guide.pageViews.size() - 1)
		{// 最后一页才显示完成按钮
			this.guide.skipButton.setVisibility(View.VISIBLE);
			// A new listener is attached each time the last page is selected and replaces the one
			// set before.
			this.guide.skipButton.setOnClickListener(new GuideNextClickListener(this));
		}
		else
		{
			this.guide.skipButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
	{
	}

	@Override
	public final void onPageScrollStateChanged(final int state)
	{
	}
}
