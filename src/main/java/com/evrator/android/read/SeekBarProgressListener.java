/*
 * Saves brightness on every progress change. Touch start and stop do nothing.
 */
package com.evrator.android.read;

import android.widget.SeekBar;

final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

	final BookReadActivity activity;

	SeekBarProgressListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is ignored, so changes made through setProgress are saved as well as drags.
		BookReadActivity.saveBrightness(this.activity, progress);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
