/*
 * A click listener that passes its Feedback activity to the static Feedback.sendFeedback on each
 * click.
 */
package com.evrator.android.util;

import android.view.View;

/**
 * 发送按钮的监听器.
 */
final class FeedbackSendClickListener implements View.OnClickListener
{
	private final Feedback feedback;

	FeedbackSendClickListener(final Feedback feedback)
	{
		this.feedback = feedback;
	}

	@Override
	public final void onClick(final View v)
	{
		Feedback.sendFeedback(this.feedback);
	}
}
