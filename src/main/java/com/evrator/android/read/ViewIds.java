/*
 * Re-exports generated view ids for the chapter list, the reading view's content, popups and size
 * bar, and the favourites list, so other code reaches them through these constants.
 */
package com.evrator.android.read;

/**
 * Holds the view ids of the reading screens.
 */
public final class ViewIds {

	public static final int chapterList = R.id.chapter_list;

	public static final int headerLayout = R.id.chapter_list_header;

	public static final int contentView = R.id.read_mode_view_content_layout;

	public static final int nextChapterText = R.id.read_mode_next_chapter_text;

	/**
	 * Shares the next-chapter text's id, so a lookup under either name finds a view with the same
	 * id.
	 */
	public static final int chapterItemTitle = nextChapterText;

	public static final int chapterContainer = R.id.read_mode_view_chapter_container;

	public static final int topPopUp = R.id.read_mode_view_top_popup;

	public static final int bottomPopUp = R.id.read_mode_view_bottom_popup;

	public static final int seekBar = R.id.read_mode_view_size_progress;

	public static final int listView = R.id.favorite_list;

	public static final int favoriteName = R.id.favorite_name;

	public static final int favoriteDesc = R.id.favorite_desc;

	public static final int favoriteTime = R.id.favorite_time;

}
