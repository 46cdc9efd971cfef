/*
 * Callbacks for where a reading scroll view stands: at the top, in the middle, at the bottom, or
 * after a page jump.
 */
package com.evrator.android.read;

public interface ScrollStateListener {
	void onScrollTop();

	void onScrollMiddle();

	void onScrollBottom();

	void onPageJump();
}
