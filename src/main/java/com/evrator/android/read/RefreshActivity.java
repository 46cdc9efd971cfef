/*
 * Activity that finishes as soon as it is created, so starting it shows nothing and returns to
 * whatever lies beneath it.
 */
package com.evrator.android.read;

import android.app.Activity;
import android.os.Bundle;

public class RefreshActivity extends Activity {

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
