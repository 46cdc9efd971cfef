/*
 * TextView for one page of reading text that keeps the PageContent it displays, so callers can get
 * back the model behind the text. setContent stores the object and shows its content field.
 * getContent returns whatever was last set, or null before any call.
 */
package com.evrator.android.read;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 阅读模式下的TextView
 */
public class ReadModeTextView extends TextView {

	/** 页面内容 */
	private PageContent content;

	/**
	 * ctor
	 * 
	 * @param context
	 */
	public ReadModeTextView(Context context) {
		super(context);
	}

	/**
	 * ctor
	 * 
	 * @param context
	 * @param attrs
	 */
	public ReadModeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * ctor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ReadModeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 取得内容
	 * 
	 * @return
	 */
	public final PageContent getContent() {
		return content;
	}

	/**
	 * 设置内容
	 * 
	 * @param content
	 */
	public final void setContent(PageContent content) {
		this.content = content;
		// content must not be null, since its field is read here.
		setText(content.content);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.TextView#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

}
