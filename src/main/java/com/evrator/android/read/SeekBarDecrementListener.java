/*
 * Click handler that lowers the seekBar's progress by one step.
 */
package com.evrator.android.read;

import android.view.View;
import android.widget.SeekBar;

final class SeekBarDecrementListener implements View.OnClickListener {

	final BookReadActivity activity;

	SeekBarDecrementListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SeekBar seekBar = (SeekBar) this.activity.findViewById(ViewIds.seekBar);
		int progress = seekBar.getProgress();
		// Stops at 0: a progress of 5 becomes 4, while 0 stays 0.
		seekBar.setProgress(progress > 0 ? progress - 1 : progress);
	}
}
