/*
 * SherlockActivity base that calls com.baidu.mobstat.b.a(this) after every resume and b.b(this)
 * after every pause, pairing them for each subclass.
 */
package com.evrator.android.util;

import com.actionbarsherlock.app.SherlockActivity;

public class StatSherlockActivity extends SherlockActivity {

	public StatSherlockActivity() {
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
