/*
 * Robolectric tests that drive the reader as a user would: each builds the catalogue data with
 * CatalogWork, starts the catalogue activity, taps rows to open a chapter in BookReadActivity,
 * then checks titles, scroll offsets, preferences, window flags, toasts, stored bookmarks and ad
 * callbacks. Waits go through AppRun.until, which runs the main looper while background work
 * finishes, or idle the looper for fixed spans where the reader acts after a delay. reader and
 * controller are set only by openChapter or by a test that builds the reader itself.
 */
package com.evrator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrator.android.ads.AdManager;
import com.evrator.android.ads.AdRelativeLayout;
import com.evrator.android.book.R;
import com.evrator.android.book.Resource;
import com.evrator.android.read.BookReadActivity;
import com.evrator.android.read.CatalogWork;
import com.evrator.android.read.FavoriteActivity;
import com.evrator.android.read.Read;
import com.evrator.android.read.ReadApplication;
import com.evrator.android.read.ReadModeContentView;
import com.evrator.android.read.ReadModeScrollView;
import com.evrator.android.util.AppUtil;
import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	ReadApplication app;
	Read read;
	ListView list;
	/**
	 * Kept so a test can pause, stop and destroy the reader and then inspect what it saved.
	 */
	ActivityController<BookReadActivity> controller;
	BookReadActivity reader;

	@Before
	public void openCatalogue() {
		app = (ReadApplication) RuntimeEnvironment.getApplication();
		// Runs CatalogWork directly on the test thread, before the catalogue activity is set up.
		new CatalogWork().run();
		read = Robolectric.buildActivity(Read.class).setup().get();
		list = (ListView) read.findViewById(R.id.chapter_list);
	}

	/** Opens the chapter at the row of the folder at the row (folder -1: at the top). */
	private BookReadActivity openChapter(int folder, int chapter) throws Exception {
		// Tapping a folder row replaces the list with that folder's rows, so the chapter position
		// is counted inside the folder.
		if (folder >= 0) {
			AppRun.tapRow(list, folder);
		}
		AppRun.tapRow(list, chapter);
		// AppRun.start asserts that the catalogue launched BookReadActivity and builds it from
		// that same intent.
		controller = AppRun.start(read, BookReadActivity.class);
		reader = controller.get();
		waitForText();
		return reader;
	}

	/** Waits for the text, then for the scroll restore a second later. */
	private void waitForText() throws Exception {
		AppRun.until(() -> content().getChildCount() > 0);
		// 1100 ms is just over the one-second delay, so the restore has run before any test reads
		// a scroll offset.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
	}

	private ReadModeContentView content() {
		return (ReadModeContentView) reader.findViewById(R.id.read_mode_view_content_layout);
	}

	private ReadModeScrollView scroll() {
		return (ReadModeScrollView) reader.findViewById(R.id.read_mode_view_text_scroll);
	}

	private String text(int id) {
		return ((TextView) reader.findViewById(id)).getText().toString();
	}

	private void tap(int id) {
		reader.findViewById(id).performClick();
	}

	private void tapScreen(float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		// Only y matters to the paging code: above 4.2 fifths of the height pages forward, below
		// 1.7 fifths pages back.
		scroll().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
		scroll().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, y, 0));
		// Idling runs any work the tap posted, such as the page jump.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void pressBack(android.app.Activity activity) {
		// Both halves of the key press go through dispatchKeyEvent, so the activity's own back
		// handling runs.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private boolean key(int code) {
		// Calls onKeyDown directly and returns whether it was handled; no up event is sent.
		return reader.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void catalogueOpensFoldersClimbsBackAndLeaves() {
		AppRun.tapRow(list, 1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("卷二 暮·目录", read.getTitle().toString());
		// The first back returns to the three top-level rows without finishing; only a back at the
		// top finishes.
		pressBack(read);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("江边小记·目录", read.getTitle().toString());
		assertFalse(read.isFinishing());
		pressBack(read);
		assertTrue(read.isFinishing());
	}

	@Test
	public void recreatedCatalogueShowsOneChapterList() {
		ActivityController<Read> recreated = Robolectric.buildActivity(Read.class).setup().recreate();
		// After recreation the content root must still hold exactly one chapter list.
		assertEquals(1, ((android.view.ViewGroup) recreated.get().findViewById(android.R.id.content)).getChildCount());
		AppRun.tapRow((ListView) recreated.get().findViewById(R.id.chapter_list), 1);
		pressBack(recreated.get());
		assertEquals("江边小记·目录", recreated.get().getTitle().toString());
	}

	@Test
	public void chapterShowsItsTitleTextAndProgress() throws Exception {
		// Folder row 0, chapter row 1: chapter id 2, as the bookmark test confirms.
		openChapter(0, 1);
		assertEquals("渡口", text(R.id.read_mode_view_title));
		assertTrue(((TextView) content().getChildAt(0)).getText().toString().contains("渡口的木板被江水泡得发黑"));
		assertEquals("0%", text(R.id.read_mode_view_progress));
		tapScreen(scroll().getHeight() * 0.95f);
		tapScreen(scroll().getHeight() * 0.95f);
		assertNotEquals("0%", text(R.id.read_mode_view_progress));
	}

	@Test
	public void tapsPageByWholeLines() throws Exception {
		openChapter(0, 0);
		// Falls back to 0 when the scroll view's child has no height yet.
		int line = scroll().getChildAt(0).getHeight() > 0 ? ((TextView) content().getChildAt(0)).getLineHeight() : 0;
		tapScreen(scroll().getHeight() * 0.95f);
		int forward = scroll().getScrollY();
		assertTrue(forward > scroll().getHeight() / 2);
		assertEquals(0, forward % line);
		tapScreen(scroll().getHeight() * 0.1f);
		assertTrue(scroll().getScrollY() < forward);
	}

	@Test
	public void nextChapterEntryOpensTheNextChapterSkippingFolders() throws Exception {
		openChapter(0, 1);
		LinearLayout container = (LinearLayout) reader.findViewById(R.id.read_mode_view_chapter_container);
		// Child 1 of the container is the next-chapter entry; it names chapter id 4 because folder
		// id 3 is skipped.
		TextView next = (TextView) container.getChildAt(1).findViewById(R.id.read_mode_next_chapter_text);
		assertEquals("下一篇 晚霞(点击开始阅读下一篇)", next.getText().toString());
		next.performClick();
		// The next chapter loads in the same reader, so the test waits on this reader's content
		// again.
		waitForText();
		assertEquals("晚霞", text(R.id.read_mode_view_title));
	}

	@Test
	public void readingPositionIsKeptAndResumed() throws Exception {
		openChapter(1, 0);
		tapScreen(scroll().getHeight() * 0.95f);
		// Tearing down the reader stores the state as "chapter id,line".
		controller.pause().stop().destroy();
		String[] state = app.getReadState().split(",");
		assertEquals(4, Integer.parseInt(state[0]));
		int line = Integer.parseInt(state[1]);
		assertTrue(line > 0);
		// Built with no intent, the reader resumes from the stored state.
		reader = Robolectric.buildActivity(BookReadActivity.class).setup().get();
		waitForText();
		assertEquals("晚霞", text(R.id.read_mode_view_title));
		// The stored line is multiplied by the line height to give the restored scroll offset.
		assertEquals(line * ((TextView) content().getChildAt(0)).getLineHeight(), scroll().getScrollY());
	}

	@Test
	public void textSizeStepsShowAndKeepTheSize() throws Exception {
		openChapter(-1, 2);
		reader.findViewById(R.id.action_bar_font_size_layout).performClick();
		assertEquals(View.VISIBLE, reader.findViewById(R.id.read_mode_view_top_popup).getVisibility());
		// The shown size changes at once, while the stored preference is polled with until rather
		// than asserted straight away.
		assertEquals("18", text(R.id.read_mode_view_font_size_text));
		tap(R.id.read_mode_view_next);
		assertEquals("19", text(R.id.read_mode_view_font_size_text));
		AppRun.until(() -> app.getIntPref("pref_read_textsize", 0) == 19);
		tap(R.id.read_mode_view_prev);
		AppRun.until(() -> app.getIntPref("pref_read_textsize", 0) == 18);
		tap(R.id.read_mode_view_prev);
		assertEquals("17", text(R.id.read_mode_view_font_size_text));
		AppRun.until(() -> app.getIntPref("pref_read_textsize", 0) == 17);
	}

	@Test
	public void skinsApplyTheirColoursAndDayNightSwitches() throws Exception {
		openChapter(0, 1);
		// Skin index is the clicked view's position in SkinClickListener's id list; this button
		// gives 0.
		tap(R.id.read_mode_view_size_1);
		assertEquals(0, app.getIntPref("pref_read_skin", -1));
		assertEquals(reader.getResources().getColor(R.color.skin0_text), ((TextView) content().getChildAt(0)).getCurrentTextColor());
		// Day-night goes from skin 0 to 4, and from 4 to 2 rather than back to 0.
		reader.findViewById(R.id.action_bar_day_night_layout).performClick();
		assertEquals(4, app.getIntPref("pref_read_skin", -1));
		assertEquals(reader.getResources().getColor(R.color.skin4_text), ((TextView) content().getChildAt(0)).getCurrentTextColor());
		// On skin 4 the title, progress and next-chapter texts use bar_text, not the skin's text
		// colour.
		int barText = reader.getResources().getColor(R.color.bar_text);
		assertEquals(barText, ((TextView) reader.findViewById(R.id.read_mode_view_title)).getCurrentTextColor());
		assertEquals(barText, ((TextView) reader.findViewById(R.id.read_mode_view_progress)).getCurrentTextColor());
		assertEquals(barText, ((TextView) reader.findViewById(R.id.read_mode_next_chapter_text)).getCurrentTextColor());
		reader.findViewById(R.id.action_bar_day_night_layout).performClick();
		assertEquals(2, app.getIntPref("pref_read_skin", -1));
	}

	@Test
	public void brightnessBarStepsAndFollowSystemBox() throws Exception {
		openChapter(-1, 2);
		reader.findViewById(R.id.action_bar_brightness_layout).performClick();
		assertEquals(View.VISIBLE, reader.findViewById(R.id.read_mode_view_bottom_popup).getVisibility());
		CheckBox follow = (CheckBox) reader.findViewById(R.id.read_mode_view_default_brightness);
		SeekBar bar = (SeekBar) reader.findViewById(R.id.read_mode_view_size_progress);
		assertTrue(follow.isChecked());
		assertFalse(bar.isEnabled());
		// -1 is the window value for no brightness override, which holds while follow-system is
		// checked.
		assertEquals(-1f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		follow.performClick();
		assertTrue(bar.isEnabled());
		bar.setProgress(50);
		// Progress 50 gives 0.65 and 0 gives 0.3, consistent with 0.3 + progress × 0.007.
		assertEquals(0.65f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		// From 50, one step down stores 49 and two steps up store 51.
		tap(R.id.read_mode_view_min_size);
		assertEquals(49, app.getIntPref("pref_read_brightness", -1));
		tap(R.id.read_mode_view_max_size);
		tap(R.id.read_mode_view_max_size);
		assertEquals(51, app.getIntPref("pref_read_brightness", -1));
		bar.setProgress(0);
		assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		follow.performClick();
		assertEquals(-1f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void menuAndBackKeys() throws Exception {
		openChapter(-1, 2);
		View bar = reader.findViewById(R.id.read_mode_view_action_bar);
		// Menu shows the bar and reports the key handled; each back then closes one layer, and at
		// the last a first press only shows a toast.
		assertTrue(key(KeyEvent.KEYCODE_MENU));
		assertEquals(View.VISIBLE, bar.getVisibility());
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(View.GONE, bar.getVisibility());
		tap(R.id.read_mode_view_refresh);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(View.INVISIBLE, reader.findViewById(R.id.read_mode_view_top_popup).getVisibility());
		assertFalse(reader.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(reader.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(reader.isFinishing());
	}

	@Test
	public void actionBarItems() throws Exception {
		openChapter(0, 0);
		reader.findViewById(R.id.action_bar_read_layout).performClick();
		assertEquals(Read.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		reader.findViewById(R.id.action_bar_favorite_layout).performClick();
		assertEquals(FavoriteActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		reader.findViewById(R.id.action_bar_read_sys_layout).performClick();
		assertEquals(View.VISIBLE, reader.findViewById(R.id.read_mode_view_bottom_popup).getVisibility());
		reader.findViewById(R.id.action_bar_night_sleep_layout).performClick();
		assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Enlarge toggles full screen, so a second click clears the flag again.
		reader.findViewById(R.id.action_bar_enlarge_layout).performClick();
		assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		reader.findViewById(R.id.action_bar_enlarge_layout).performClick();
		assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);
		int before = scroll().getScrollY();
		reader.findViewById(R.id.action_bar_auto_read_layout).performClick();
		// Waiting until the scroll and the progress text both move shows that each auto-read jump
		// is reported.
		AppRun.until(() -> scroll().getScrollY() > before && !"0%".equals(text(R.id.read_mode_view_progress)));
		reader.findViewById(R.id.action_bar_auto_read_layout).performClick();
		int stopped = scroll().getScrollY();
		// Five seconds is over two auto-read periods, so any step still running would move the
		// view.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		assertEquals(stopped, scroll().getScrollY());
	}

	@Test
	public void bookmarkStoresLineAndExcerptButNotOnTheLastLine() throws Exception {
		openChapter(0, 1);
		tapScreen(scroll().getHeight() * 0.95f);
		reader.findViewById(R.id.action_bar_bookmark_layout).performClick();
		assertEquals("添加书签成功!", ShadowToast.getTextOfLatestToast());
		// Exactly one book_favorite row must exist, holding the title, id 2, a line above 0 and a
		// non-empty excerpt.
		java.util.List rows = app.getDatabase().search("book_favorite", null);
		assertEquals(1, rows.size());
		com.evrator.android.read.BookChapter mark = (com.evrator.android.read.BookChapter) rows.get(0);
		assertEquals("渡口", mark.getTitle());
		assertEquals(2, mark.getPostId());
		assertTrue(mark.getLine() > 0);
		assertTrue(mark.getDesc().length() > 0);
	}

	@Test
	@Config(qualifiers = "h120dp")
	public void bookmarkFailsOnTheLastLine() throws Exception {
		// On a screen this short, the end of the last chapter shows only its last line.
		openChapter(-1, 2);
		// ScrollView clamps the offset to the end of the content.
		scroll().scrollTo(0, Integer.MAX_VALUE);
		reader.findViewById(R.id.action_bar_bookmark_layout).performClick();
		assertEquals("添加书签失败!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, app.getDatabase().search("book_favorite", null).size());
	}

	@Test
	public void bannerLoadsASecondAfterTheChapterShows() throws Exception {
		// With a config present, AdManager.loadAd goes to the provider instead of starting a fetch
		// and reporting failure.
		app.putStringPref("ads_config_" + app.getPackageName(), "{\"bannerId\":\"b1\",\"splashId\":\"s1\"}");
		openChapter(-1, 2);
		final AdRelativeLayout banner = (AdRelativeLayout) reader.findViewById(R.id.read_mode_view_ad);
		AppRun.until(() -> banner.getChildCount() == 1);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		controller.pause().stop().destroy();
		Field listener = AdView.class.getDeclaredField("listener");
		listener.setAccessible(true);
		assertNull(listener.get(banner.getChildAt(0)));
		Field callbacks = AdManager.class.getDeclaredField("callbacks");
		callbacks.setAccessible(true);
		// isEmpty would throw on a missing list, so a list must exist; an empty one means a
		// callback was added and later removed, which destroyCallbacks allows by iterating a copy.
		assertTrue(((List) ((Map) callbacks.get(AdManager.getInstance())).get(BookReadActivity.class.getName())).isEmpty());
	}

	@Test
	public void chapterLookupsSkipFolders() {
		// Lookups step over folders: the chapter from 0 is 1, after 2 comes 4 past folder 3, and
		// after 6 there is none (-1).
		assertEquals(1, app.findChapterFrom(0));
		assertEquals(2, app.findNextChapter(1));
		assertEquals(4, app.findNextChapter(2));
		assertEquals(-1, app.findNextChapter(6));
		assertEquals(3, app.getChaptersByParent(-1).size());
		assertEquals(2, app.getChaptersByParent(3).size());
	}

	@Test
	public void missingBookFileReadsAsNull() {
		// A missing resource gives null from AppUtil.readResource but an empty string from the
		// application's readResource.
		assertNull(AppUtil.readResource(Resource.class, "/com/evrator/android/book/none.txt"));
		assertEquals("", app.readResource("none.txt"));
	}
}
