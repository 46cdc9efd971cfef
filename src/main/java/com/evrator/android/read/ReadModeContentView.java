/*
 * Vertical container for the reading text. It inflates ReadModeTextView children from a shared
 * layout and pushes text size, line spacing and colours to every such child at once. Children of
 * other types are left untouched by both apply methods.
 */
package com.evrator.android.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 阅读模式，内容区
 */
public class ReadModeContentView extends LinearLayout {

	/** 日志TAG */
	private static final String TAG = ReadModeContentView.class.getSimpleName();

	/**
	 * ctor
	 * 
	 * @param context
	 */
	public ReadModeContentView(Context context) {
		super(context);
	}

	/**
	 * ctor
	 * 
	 * @param context
	 * @param attr
	 */
	public ReadModeContentView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	/**
	 * 根据默认layout扩展一个TextView
	 * 
	 * @return
	 */
	public final ReadModeTextView inflateTextView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Passing this as parent with attachToRoot false gives the view this layout's params
		// without adding it, so the caller must add it.
		return (ReadModeTextView) inflater.inflate(LayoutIds.textViewLayout, this, false);
	}

	/**
	 * 设置字体大小
	 * 
	 * @param textSize
	 */
	public final void applyTextSize(int textSize) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof ReadModeTextView) {
				ReadModeTextView text = (ReadModeTextView) child;
				// The size is in scaled pixels, the unit TextView uses for the one-argument
				// setTextSize.
				text.setTextSize(textSize);
				// Uses no extra spacing and a 1.2 multiplier, reapplied with each size change.
				text.setLineSpacing(0, 1.2f);
			}
		}
	}

	/**
	 * 设置颜色
	 * 
	 * @param theme
	 */
	public final void applyTextColors(ReadTheme theme) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof ReadModeTextView) {
				ReadModeTextView text = (ReadModeTextView) child;
				// Colours are read from the theme on each call, so switching themes only needs
				// this method run again.
				text.setTextColor(theme.getTextColor());
				text.setLinkTextColor(theme.getLinkTextColor());
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.LinearLayout#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
}
