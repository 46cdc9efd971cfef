/*
 * Checks the bookmark list screen against two real bookmarks, made through the reader before each
 * test. Setup loads the catalogue and marks chapters 1 and 5 by scrolling a page down and tapping
 * the bookmark button. It then builds the list screen, feeds its options menu into a MenuBuilder
 * and keeps the list view. The tests drive search, refresh, taps and long presses, and read rows
 * back from the adapter.
 */
package com.evrator.android.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.evrator.android.AppRun;
import com.evrator.android.book.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

	ReadApplication app;
	FavoriteActivity favorites;
	MenuBuilder menu;
	ListView list;

	/** Marks a bookmark in the chapter with the reader's bookmark action, a page down. */
	private void bookmark(int chapter) throws Exception {
		// The reader takes the chapter from the postId extra.
		Intent intent = new Intent().putExtra("postId", chapter);
		final BookReadActivity reader = Robolectric.buildActivity(BookReadActivity.class, intent).setup().get();
		// Waits until the reader has put content views into its read-mode layout, so there is
		// something to scroll.
		AppRun.until(() -> ((android.view.ViewGroup) reader.findViewById(R.id.read_mode_view_content_layout)).getChildCount() > 0);
		// Advances the main looper by 1100 ms of fake time, running everything posted within that
		// span before the scroll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// Scrolling by the view's own height is the page down; tappingARowOpensTheReaderThere
		// expects the saved line to be above 0.
		reader.scrollView.scrollTo(0, reader.scrollView.getHeight());
		reader.findViewById(R.id.action_bar_bookmark_layout).performClick();
		assertEquals("添加书签成功!", ShadowToast.getTextOfLatestToast());
	}

	@Before
	public void markTwoAndOpen() throws Exception {
		app = (ReadApplication) RuntimeEnvironment.getApplication();
		new CatalogWork().run();
		bookmark(1);
		// Separates the two bookmarks in wall-clock time; listsBookmarksNewestFirst expects
		// chapter 5's mark at row 0 and chapter 1's at row 1.
		Thread.sleep(5);
		bookmark(5);
		favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		menu = new MenuBuilder(favorites);
		favorites.onCreateOptionsMenu(menu);
		list = (ListView) favorites.findViewById(R.id.favorite_list);
	}

	private String row(int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Matches titles exactly and fails the test with the title when no item matches.
	 */
	private MenuItem item(String title) {
		for (int i = 0; i < menu.size(); i++) {
			if (title.equals(menu.getItem(i).getTitle())) {
				return menu.getItem(i);
			}
		}
		throw new AssertionError(title);
	}

	private void search(String keyword) {
		item("搜索").expandActionView();
		favorites.searchView.setQuery(keyword, true);
	}

	@Test
	public void listsBookmarksNewestFirst() {
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("归舟", row(0, R.id.favorite_name));
		assertEquals("晨雾", row(1, R.id.favorite_name));
		assertTrue(row(0, R.id.favorite_desc).startsWith("   "));
		assertTrue(!row(0, R.id.favorite_desc).contains("\n"));
		assertEquals("刚刚", row(0, R.id.favorite_time));
	}

	@Test
	public void searchFiltersRejectsEmptyAndCollapseShowsAll() {
		search("归舟");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("归舟", row(0, R.id.favorite_name));
		// The search view submits no empty keyword; its listener refuses one all the same.
		new FavoriteQueryListener(favorites).onQueryTextSubmit("");
		assertEquals("关键字不能为空!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		// Refresh keeps the active filter, so one row remains.
		menu.performItemAction(item("刷新"), 0);
		assertEquals(1, list.getAdapter().getCount());
		// Collapsing the search view drops the filter and shows both bookmarks again.
		item("搜索").collapseActionView();
		assertEquals(2, list.getAdapter().getCount());
		menu.performItemAction(item("返回"), 0);
		assertTrue(favorites.isFinishing());
	}

	@Test
	public void tappingARowOpensTheReaderThere() {
		// Row 1 is chapter 1's mark, the older one, so the reader intent must carry postId 1 and
		// the same saved line.
		BookChapter mark = (BookChapter) list.getAdapter().getItem(1);
		AppRun.tapRow(list, 1);
		Intent intent = shadowOf(favorites).getNextStartedActivity();
		assertEquals(BookReadActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("postId", -1));
		assertTrue(mark.getLine() > 0);
		assertEquals(mark.getLine(), intent.getIntExtra("line", -1));
	}

	/** Long-presses the row, picks the action and answers the confirmation; returns its question. */
	private String longPress(int position, int action, int button) {
		// Calls the long-click handler directly, picks the action from the menu dialog, then
		// presses the button on the confirmation that follows. The looper is idled so the list
		// update runs before the caller counts rows.
		View row = list.getAdapter().getView(position, null, list);
		favorites.onItemLongClick(list, row, position, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		String question = shadowOf(confirm).getMessage().toString();
		confirm.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return question;
	}

	@Test
	public void longPressDeletesOneOrClearsAllOnlyWhenConfirmed() {
		// The negative button leaves both marks. The positive button on row 0 removes the newest
		// mark, leaving 晨雾, and clearing empties both the list and the book_favorite table.
		longPress(0, 0, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("确定要删除书签吗？", longPress(0, 0, DialogInterface.BUTTON_POSITIVE));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("晨雾", row(0, R.id.favorite_name));
		assertEquals("确定要清空书签吗？", longPress(0, 1, DialogInterface.BUTTON_POSITIVE));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, app.getDatabase().search("book_favorite", null).size());
	}
}
