package com.evrator.android.read;

import android.graphics.drawable.Drawable;

/**
 * One reading skin: its cover, drawn in the skin's background colour, and its text and link
 * colours.
 */
public final class ReadTheme {

	private final int textColor;

	private final int linkColor;

	private final Drawable cover;

	public ReadTheme(int background, int textColor, int linkColor, Drawable cover) {
		this.textColor = textColor;
		this.linkColor = linkColor;
		this.cover = cover;
	}

	public final Drawable getBackground() {
		return cover;
	}

	public final int getTextColor() {
		return textColor;
	}

	public final int getLinkTextColor() {
		return linkColor;
	}
}
