/*
 * SherlockFragmentActivity base that calls com.baidu.mobstat.b.a(this) after every resume and
 * b.b(this) after every pause, pairing them for all subclasses.
 */
package com.evrator.android.util;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class StatSherlockFragmentActivity extends SherlockFragmentActivity {

	public StatSherlockFragmentActivity() {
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
