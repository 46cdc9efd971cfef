/*
 * Reacts to the default-brightness toggle. It flips the seek bar's enabled state, stores the
 * choice on the activity, and then reapplies brightness.
 */
package com.evrator.android.read;

import android.widget.CompoundButton;
import android.widget.SeekBar;

/**
 * While the default brightness is checked, the manual brightness bar is disabled.
 */
final class DefaultBrightnessCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	final BookReadActivity activity;

	final SeekBar seekBar;

	DefaultBrightnessCheckListener(BookReadActivity activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.seekBar.setEnabled(!isChecked);
		// The flag is stored before applyBrightness, so the reapplied value reflects the new
		// choice.
		this.activity.setDefaultBrightness(isChecked);
		this.activity.applyBrightness();
	}

}
