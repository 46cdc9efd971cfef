/*
 * A click listener that reaches the GuideActivity through the page-change listener it was built
 * with and finishes the guide.
 */
package com.evrator.android.util;

import android.view.View;

/**
 * 完成按钮的监听器.
 */
final class GuideNextClickListener implements View.OnClickListener
{
	private final GuidePageChangeListener pageChangeListener;

	GuideNextClickListener(final GuidePageChangeListener pageChangeListener)
	{
		this.pageChangeListener = pageChangeListener;
	}

	@Override
	public final void onClick(final View v)
	{
		this.pageChangeListener.guide.finishGuide();
	}
}
