/*
 * Feedback screen. Its send button leads to sendFeedback, which reads the content and contact
 * fields and rejects empty content with a toast. Otherwise it shows a progress dialog and hands
 * both strings and the dialog to a FeedbackSubmitThread, so the network work runs off the UI thread.
 */
package com.evrator.android.util;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class Feedback extends UtilActivity {

	// Checks the entered text and sends it in the background
	static void sendFeedback(Feedback feedback) {
		String content = ((TextView) feedback
				.findViewById(ResourceIds.feedbackContent)).getText().toString();
		if (AppUtil.isEmpty(content)) {
			AppUtil.showToast(feedback, "反馈内容不能为空！");
		} else {
			// Only content is checked; contact may be empty and is passed as it is.
			String contact = ((TextView) feedback
					.findViewById(ResourceIds.feedbackContact)).getText().toString();
			ProgressDialog dialog = AppUtil.showProgress(feedback,
					feedback.getString(ResourceStrings.feedbackProgress));
			new FeedbackSubmitThread(feedback, content, contact, dialog).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceLayouts.feedback);
		TextView sendButton = (TextView) findViewById(ResourceIds.feedbackSend);
		// The listener holds this activity and leads to sendFeedback.
		sendButton.setOnClickListener(new FeedbackSendClickListener(this));
		getSupportActionBar().setTitle("意见反馈");
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// A single back item whose FeedbackFinishListener holds this activity; returning true lets
		// the menu be shown.
		menu.add("返回")
				.setIcon(ResourceDrawables.back)
				.setOnMenuItemClickListener(new FeedbackFinishListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		return true;
	}

}
