/*
 * Outer reading-mode layout that owns a top and a bottom ReadModePopUp bar, both found by id.
 * Showing either bar hides the other, so at most one is visible after a toggle. Hiding uses
 * INVISIBLE, which keeps each bar's space in the layout. hideAllPopUps lets callers close whatever
 * is open and learn whether anything was.
 */
package com.evrator.android.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 阅读模式，最外层View
 */
public class ReadModeView extends RelativeLayout {

	/**
	 * ctor
	 * 
	 * @param context
	 */
	public ReadModeView(Context context) {
		super(context);
	}

	/**
	 * ctor
	 * 
	 * @param context
	 * @param attr
	 */
	public ReadModeView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	/**
	 * ctor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ReadModeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 显示/隐藏顶部菜单栏
	 * 
	 * @param visible
	 *            true=显示，false=隐藏
	 */
	private void setTopPopUpVisible(boolean visible) {
		ReadModePopUp topPopUp = (ReadModePopUp) findViewById(ViewIds.topPopUp);
		// Expects the top bar to be present among this layout's children.
		topPopUp.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		// 如果显示顶部菜单栏，则隐藏底部菜单栏
		if (visible) {
			// Only the true case calls across, and it passes false to the other side, so the pair
			// never loops.
			setBottomPopUpVisible(false);
		}
	}

	/**
	 * 显示/隐藏底部菜单栏
	 * 
	 * @param visible
	 *            true=显示，false=隐藏
	 */
	private void setBottomPopUpVisible(boolean visible) {
		ReadModePopUp bottomPopUp = (ReadModePopUp) findViewById(ViewIds.bottomPopUp);
		bottomPopUp.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		// 如果显示底部菜单栏，则隐藏顶部菜单栏
		if (visible) {
			setTopPopUpVisible(false);
		}
	}

	/**
	 * 隐藏顶部、底部菜单栏
	 * 
	 * @return true=如果有菜单隐藏了；false=没有菜单隐藏
	 **/
	public final boolean hideAllPopUps() {
		boolean hasDoneAction = false;
		int[] popUpIds = new int[] { ViewIds.topPopUp, ViewIds.bottomPopUp };
		// Missing bars are skipped. The result is true if at least one bar was visible and got
		// hidden.
		for (int popUpId : popUpIds) {
			View popUp = findViewById(popUpId);
			if (popUp != null) {
				if (popUp.getVisibility() == View.VISIBLE) {
					popUp.setVisibility(View.INVISIBLE);
					hasDoneAction = true;
				}
			}
		}
		return hasDoneAction;
	}

	/**
	 * 开关上方菜单栏
	 */
	public final void toggleTopPopUp() {
		ReadModePopUp topPopUp = (ReadModePopUp) findViewById(ViewIds.topPopUp);
		// Example: a visible top bar becomes hidden, while a hidden one is shown and the bottom
		// bar is hidden with it.
		setTopPopUpVisible(topPopUp.getVisibility() != View.VISIBLE);
	}

	/**
	 * 开关下方工具栏
	 */
	public final void toggleBottomPopUp() {
		ReadModePopUp bottomPopUp = (ReadModePopUp) findViewById(ViewIds.bottomPopUp);
		setBottomPopUpVisible(bottomPopUp.getVisibility() != View.VISIBLE);
	}

}
