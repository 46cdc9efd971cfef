/*
 * Re-exports generated R.color ids as constants grouped by skin number 0 to 4, three per skin:
 * background, text and link, the same three colours that ReadTheme's constructor takes.
 */
package com.evrator.android.read;

/**
 * Holds the colour resource ids of the five reading skins.
 */
public final class ColorIds {

	/**
	 * Every value comes straight from the generated R class; the numbers carry no meaning of their
	 * own here.
	 */
	public static final int skin0_bg = R.color.skin0_bg;

	public static final int skin0_text = R.color.skin0_text;

	public static final int skin0_link = R.color.skin0_link;

	public static final int skin1_bg = R.color.skin1_bg;

	public static final int skin1_text = R.color.skin1_text;

	public static final int skin1_link = R.color.skin1_link;

	public static final int skin2_bg = R.color.skin2_bg;

	public static final int skin2_text = R.color.skin2_text;

	public static final int skin2_link = R.color.skin2_link;

	public static final int skin3_bg = R.color.skin3_bg;

	public static final int skin3_text = R.color.skin3_text;

	public static final int skin3_link = R.color.skin3_link;

	public static final int skin4_bg = R.color.skin4_bg;

	public static final int skin4_text = R.color.skin4_text;

	public static final int skin4_link = R.color.skin4_link;

}
