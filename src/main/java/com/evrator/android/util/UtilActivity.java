/*
 * SherlockActivity base, used by Feedback, that calls com.baidu.mobstat.b.a(this) after each
 * resume and b.b(this) after each pause.
 */
package com.evrator.android.util;

import com.actionbarsherlock.app.SherlockActivity;

public class UtilActivity extends SherlockActivity {

	public UtilActivity() {
	}

	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.b.b(this);
	}

	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.b.a(this);
	}
}
