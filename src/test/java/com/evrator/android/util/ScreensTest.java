/*
 * Builds the app's simpler screens directly under Robolectric and checks their views, menus and
 * the activities they start: help, the swipe guide, the debug log viewer, sharing, the content
 * dialog and the refresh screen. When one screen starts another, startFrom takes the intent the
 * first screen started and builds the second from it, so the hand-off itself is tested. item and
 * art are package-level helpers, and ServerTest also uses item.
 */
package com.evrator.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.evrator.android.book.R;
import com.evrator.android.read.Read;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Returns the first item whose title equals the given text, and fails the test with that text
	 * when none does.
	 */
	static MenuItem item(MenuBuilder menu, String title) {
		for (int i = 0; i < menu.size(); i++) {
			if (title.equals(menu.getItem(i).getTitle())) {
				return menu.getItem(i);
			}
		}
		throw new AssertionError(title);
	}

	/** The drawable resource the image shows. */
	static int art(View image) {
		// Reads the resource id that the shadowed drawable was created from, so indicator states
		// can be compared with R.drawable ids.
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Pops the next activity started by from, asserts its class, then builds and sets up that
	 * class with the same intent.
	 */
	private <T extends Activity> T startFrom(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Holds three guide pages and names Read as main_activity; fromHelp fills from_help, which
	 * only the timed-ending test sets to true.
	 */
	private Bundle guideBundle(boolean fromHelp) {
		Bundle bundle = new Bundle();
		bundle.putIntArray("view_res_id", new int[] { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 });
		bundle.putString("main_activity", Read.class.getName());
		bundle.putBoolean("from_help", fromHelp);
		return bundle;
	}

	@Test
	public void helpShowsTheHelpTextAndCloses() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		MainApplication.showHelp(from);
		HelpActivity help = startFrom(from, HelpActivity.class);
		assertEquals("帮助", help.getSupportActionBar().getTitle().toString());
		// The text must equal the help.txt asset as read by AppUtil, and that asset must mention
		// 书签.
		assertEquals(AppUtil.readAssetAsString(help, "help.txt"), ((TextView) help.findViewById(R.id.text_page_text)).getText().toString());
		assertTrue(((TextView) help.findViewById(R.id.text_page_text)).getText().toString().contains("书签"));
		MenuBuilder menu = new MenuBuilder(help);
		help.onCreateOptionsMenu(menu);
		// Help's menu holds a single item, the back item.
		assertEquals(1, menu.size());
		menu.performItemAction(item(menu, "返回"), 0);
		assertTrue(help.isFinishing());
	}

	@Test
	public void helpWithContentAndGuideOpensTheGuide() {
		// Here the guide bundle rides inside the help intent under guide_bundle, and content
		// replaces the asset text.
		Intent intent = new Intent().putExtra("content", "自定义帮助").putExtra("show_guide", true)
				.putExtra("guide_bundle", guideBundle(false));
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		assertEquals("自定义帮助", ((TextView) help.findViewById(R.id.text_page_text)).getText().toString());
		MenuBuilder menu = new MenuBuilder(help);
		help.onCreateOptionsMenu(menu);
		menu.performItemAction(item(menu, "引导页"), 0);
		assertTrue(help.isFinishing());
		GuideActivity guide = startFrom(help, GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		// Reached through help, the guide finishes on skip without starting anything; launched
		// directly, it starts Read.
		guide.skipButton.performClick();
		assertTrue(guide.isFinishing());
		assertEquals(null, shadowOf(guide).getNextStartedActivity());
	}

	@Test
	public void guidePagesIndicatorsAndDoneButton() {
		Intent intent = new Intent().putExtras(guideBundle(false));
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		LinearLayout indicators = (LinearLayout) guide.findViewById(R.id.guide_indicators);
		assertEquals(3, indicators.getChildCount());
		// The first indicator starts selected, and moving to page 1 moves the selection. The skip
		// button stays hidden until the last page, index 2.
		assertEquals(R.drawable.indicator_selected, art(indicators.getChildAt(0)));
		pager.setCurrentItem(1);
		assertEquals(R.drawable.indicator_normal, art(indicators.getChildAt(0)));
		assertEquals(R.drawable.indicator_selected, art(indicators.getChildAt(1)));
		assertEquals(View.GONE, guide.skipButton.getVisibility());
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, guide.skipButton.getVisibility());
		guide.skipButton.performClick();
		assertTrue(guide.isFinishing());
		assertEquals(Read.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void guideEndsItselfFiveSecondsAfterTheLastPageIsMade() {
		Intent intent = new Intent().putExtras(guideBundle(true));
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
		((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2);
		// The guide must still be open 4.9 s after reaching the last page and finished by 5.1 s,
		// which pins its timeout between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertFalse(guide.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void debugLogShowsTheFile() throws Exception {
		File log = File.createTempFile("debug", ".log");
		// The file is written in the default charset. The viewer is expected to show each line
		// followed by a newline, so the last line gains one.
		Files.write(log.toPath(), "第一行\nline two".getBytes(Charset.defaultCharset()));
		Intent intent = new Intent().putExtra("debug_file", log.getPath());
		DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
		// Runs pending main-looper work before the text is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("第一行\nline two\n", ((TextView) debug.findViewById(R.id.text_page_text)).getText().toString());
	}

	@Test
	public void shareOpensAChooserForTheShareText() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		MainApplication.shareApp(from);
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps a text/plain send intent whose text ends with the share link.
		assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/app"));
	}

	@Test
	public void contentDialogShowsItsMessageAndContent() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		ContentDialog dialog = new ContentDialog(from, "新版本", "修复了若干问题");
		dialog.show();
		assertEquals("新版本", ((TextView) dialog.findViewById(R.id.dialog_message_text)).getText().toString());
		assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.dialog_content_text)).getText().toString());
	}

	@Test
	public void refreshActivityFinishesAtOnce() {
		// Once built and set up, the refresh screen must already be finishing.
		assertTrue(Robolectric.buildActivity(com.evrator.android.read.RefreshActivity.class).setup().get().isFinishing());
	}
}
