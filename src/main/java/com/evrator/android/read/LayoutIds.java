package com.evrator.android.read;

/**
 * Holds the layout resource ids of the reading screens.
 */
public final class LayoutIds {

	public static final int chapterLayout = R.layout.chapter_list;

	public static final int textViewLayout = R.layout.read_mode_text;

	public static final int nextChapterLayout = R.layout.read_mode_next_chapter;

	public static final int favoriteLayout = R.layout.favorite;

	public static final int favoriteListItem = R.layout.favorite_item;

}
