package com.evrator.android.read;

/**
 * Receives the reading view's scroll position as top, middle or bottom.
 */
public abstract interface ScrollStateListener {
	public abstract void onScrollTop();

	public abstract void onScrollMiddle();

	public abstract void onScrollBottom();

	public abstract void onPageJump();
}
