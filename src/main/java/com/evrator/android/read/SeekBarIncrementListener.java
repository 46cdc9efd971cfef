/*
 * Click handler that raises the seekBar's progress by one step.
 */
package com.evrator.android.read;

import android.view.View;
import android.widget.SeekBar;

final class SeekBarIncrementListener implements View.OnClickListener {

	final BookReadActivity activity;

	SeekBarIncrementListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SeekBar seekBar = (SeekBar) this.activity.findViewById(ViewIds.seekBar);
		int progress = seekBar.getProgress();
		// Stops at 100: a progress of 99 becomes 100, while 100 stays 100.
		seekBar.setProgress(progress < 100 ? progress + 1 : progress);
	}
}
