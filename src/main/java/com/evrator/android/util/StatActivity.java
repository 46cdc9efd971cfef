/*
 * Activity base that calls com.baidu.mobstat.b.a(this) after every resume and b.b(this) after
 * every pause, so each subclass gets the pair without extra code.
 */
package com.evrator.android.util;

import android.app.Activity;

public class StatActivity extends Activity {

	public StatActivity() {
	}

	public void onPause() {
		super.onPause();
		com.baidu.mobstat.b.b(this);
	}

	public void onResume() {
		super.onResume();
		com.baidu.mobstat.b.a(this);
	}
}
