/*
 * Shows help text in a text page. The text comes from the "content" extra, or from the help.txt
 * asset if that extra is absent, and the title comes from the "title" extra. The extras can also
 * turn on a guide menu item and carry a bundle that HelpGuideMenuListener can read from
 * guideBundle.
 */
package com.evrator.android.util;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class HelpActivity extends SherlockActivity {

	Bundle guideBundle;

	private boolean showGuide = false;

	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that the window and action bar are built with
		// it.
		setTheme(ResourceStyles.theme);
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		String helpContent = null;
		if (bundle != null) {
			helpContent = bundle.getString("content");
			showGuide = bundle.getBoolean("show_guide", false);
			guideBundle = bundle.getBundle("guide_bundle");
		}
		// This also covers a launch with no extras at all.
		if (helpContent == null) {
			helpContent = AppUtil.readAssetAsString(this, "help.txt");
		}
		String title = bundle != null ? bundle.getString("title") : null;
		if (AppUtil.isNotEmpty(title)) {
			getSupportActionBar().setTitle(title);
		} 
		setContentView(ResourceLayouts.textPage);
		TextView helpText = (TextView) findViewById(ResourceIds.helpText);
		helpText.setTextSize(16);
		// The view stays blank if neither the extra nor the asset supplied text.
		if (helpContent != null) {
			helpText.setText(helpContent);
		}
	}

	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// The guide item is added only when "show_guide" was true; the back item is always added.
		if (showGuide) {
			menu.add("引导页")
					.setIcon(ResourceDrawables.guide)
					.setOnMenuItemClickListener(
							new HelpGuideMenuListener(this))
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		menu.add("返回")
				.setIcon(ResourceDrawables.back)
				.setOnMenuItemClickListener(new HelpCloseMenuListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// The home (up) action just closes the screen; every item is reported as handled.
		case android.R.id.home: 
			finish();
			break;
		default:
			break;
		}
		return true;
	}
}
