/*
 * Re-exports generated drawable ids as constants: three icons plus one cover per skin, numbered 0
 * to 4 like the skins in ColorIds.
 */
package com.evrator.android.read;

/**
 * Holds the drawable resource ids of the reading screens.
 */
public final class DrawableIds {

	public static final int backIcon = R.drawable.ic_back;

	public static final int searchIcon = R.drawable.ic_search;

	public static final int refreshIcon = R.drawable.ic_refresh;

	public static final int skin0_cover = R.drawable.skin0_cover;

	public static final int skin1_cover = R.drawable.skin1_cover;

	public static final int skin2_cover = R.drawable.skin2_cover;

	public static final int skin3_cover = R.drawable.skin3_cover;

	public static final int skin4_cover = R.drawable.skin4_cover;

}
