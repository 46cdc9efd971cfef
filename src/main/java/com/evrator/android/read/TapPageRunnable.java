/*
 * Pages the scroll view according to the y position of the last touch. A tap below 4.2 fifths of
 * the height scrolls forward and a tap above 1.7 fifths scrolls back, both only while page jumps
 * are enabled. After moving, it sends the approaching-bottom, near-bottom or near-top notices.
 */
package com.evrator.android.read;

import android.view.View;

/**
 * 点击屏幕下部向后翻页，点击上部向前翻页，翻页按行高对齐。
 */
final class TapPageRunnable implements Runnable {

	final ReadModeScrollView view;

	TapPageRunnable(ReadModeScrollView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// If no touch has been recorded, nothing happens.
		if (this.view.lastTouchEvent != null) {
			float touchY = this.view.lastTouchEvent.getY();
			// The integer division happens before the widening, so a height of 1003 gives fifth = 200.
			float fifth = this.view.getHeight() / 5;
			int scrollY = this.view.getScrollY();
			int lineHeight = this.view.getLastLineHeight();
			// A line height of zero skips paging, which keeps the division and modulo below from
			// dividing by zero.
			if (lineHeight != 0) {
				if (touchY > 4.2 * fifth && this.view.pageJumpEnabled) {
					// Keeps the last visible line at the top of the next page. For example, height
					// 1000, scrollY 0 and line height 40 give 1000/40 = 25, and 25 - 1 = 24 lines,
					// so the target is 960.
					int target = ((this.view.getHeight() + scrollY) / lineHeight - 1) * lineHeight;
					this.view.scrollTo(0, target);
					View lastChild = this.view.getChildAt(this.view.getChildCount() - 1);
					// Sends the approaching-bottom notice when less than three screens of content
					// remain below the view.
					if (this.view.getScrollY() + this.view.getHeight() + this.view.getHeight() * 3 > lastChild.getBottom()) {
						this.view.notifyApproachingBottom();
					}

					// Exact equality means the view sits fully at the bottom of the last child.
					if (this.view.getScrollY() + this.view.getHeight() == lastChild.getBottom()) {
						this.view.notifyNearBottom();
					}
				} else if (touchY < fifth * 1.7 && this.view.pageJumpEnabled) {
					int remainder = scrollY % lineHeight;
					// A remainder of 0 or 1 counts as aligned and moves back one whole line; the
					// view then goes back a further screen minus two lines. For example, scrollY
					// 960, height 1000 and line height 40 give a remainder of 0, so 40 + 23 × 40 =
					// 960, and the offset of -960 reaches 0.
					int offset = -(remainder <= 1 ? remainder + lineHeight : remainder)
							- (this.view.getHeight() / lineHeight - 2) * lineHeight;
					this.view.scrollBy(0, offset);
					if (this.view.getScrollY() == 0) {
						this.view.notifyNearTop();
					}
				}

			}
		}
	}

}
