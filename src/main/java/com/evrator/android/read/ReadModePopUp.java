/*
 * Plain FrameLayout used as the top and bottom menu bars in reading mode; ReadModeView finds it by
 * id and toggles its visibility. The one-argument constructor chains to the two-argument one with
 * a null attribute set.
 */
package com.evrator.android.read;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 阅读模式，菜单栏
 */
public class ReadModePopUp extends FrameLayout {

	/**
	 * ctor
	 * 
	 * @param context
	 */
	public ReadModePopUp(Context context) {
		this(context, null);
	}

	/**
	 * ctor
	 * 
	 * @param context
	 * @param attr
	 */
	public ReadModePopUp(Context context, AttributeSet attr) {
		super(context, attr);
	}

	/**
	 * ctor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ReadModePopUp(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
