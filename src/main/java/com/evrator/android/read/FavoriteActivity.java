/*
 * Shows the saved bookmarks in a list and reloads them from the FavoriteDao whenever the screen
 * resumes, or when a search, collapse, refresh, delete or clear changes what should be shown. The
 * helper listener classes hold this activity and either write searchKeyword or call
 * reloadFavorites, so searchKeyword is the state they share and reloadFavorites reads it as the
 * filter. Tapping a row opens BookReadActivity at the saved chapter and line. Long-pressing a row
 * offers delete or clear, and both go through a confirm dialog before the table is touched.
 */
package com.evrator.android.read;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.evrator.android.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的书签
 */
public class FavoriteActivity extends SherlockActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/** 菜单项：搜索 */
	private MenuItem searchMenuItem;
	/** 搜索输入框 */
	SearchView searchView;
	/** 收藏列表 */
	private List favorites = new ArrayList();
	/** 搜索关键字 */
	String searchKeyword = null;

	/** 刷新收藏列表 */
	final void reloadFavorites() {
		// The query runs on the calling thread between showing and dismissing this dialog, so the
		// dialog stays up only while the synchronous search runs.
		Dialog alert = AppUtil.showProgress(this, "正在载入，请稍后");
		// Each reload replaces the whole list. The search term is the current searchKeyword, which
		// FavoriteQueryListener sets on submit and SearchCollapseListener resets to null.
		favorites = ((ReadApplication) getApplication()).getDatabase().search("book_favorite", searchKeyword);
		ListView listview = (ListView) findViewById(ViewIds.listView);
		if (listview != null) {
			listview.setAdapter(new FavoriteListAdapter(favorites));
		}
		alert.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(ReadApplication.getThemeId());
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.favoriteLayout);
		setTitle("我的书签");
		// 初始化书签列表
		ListView listview = (ListView) findViewById(ViewIds.listView);
		// Starts with the empty initial list. The real rows arrive in onResume, which always
		// follows onCreate.
		listview.setAdapter(new FavoriteListAdapter(favorites));
		listview.setOnItemClickListener(this);
		listview.setOnItemLongClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 搜索按钮
		searchView = new SearchView(getSupportActionBar().getThemedContext());
		searchView.setSubmitButtonEnabled(true);
		searchView.setOnQueryTextListener(new FavoriteQueryListener(this));
		searchMenuItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "搜索");
		searchMenuItem.setIcon(DrawableIds.searchIcon).setActionView(searchView)
				.setOnActionExpandListener(new SearchCollapseListener(this))
				// 空间足够时显示搜索按钮
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		// 刷新按钮
		menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "刷新").setIcon(DrawableIds.refreshIcon).setOnMenuItemClickListener(new RefreshMenuListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		// 返回按钮
		menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "返回").setIcon(DrawableIds.backIcon).setOnMenuItemClickListener(new FavoriteFinishClickListener(this));
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Relies on each row's tag being its BookChapter. The saved postId and line become the
		// reader's extras.
		BookChapter info = (BookChapter) view.getTag();
		Intent intent = new Intent();
		intent.putExtra("postId", info.getPostId());
		intent.putExtra("line", info.getLine());
		intent.setClass(this, BookReadActivity.class);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// With CLEAR_TOP, a BookReadActivity already in the task is brought forward and anything
		// above it is closed, instead of another copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		BookChapter info = (BookChapter) view.getTag();
		// The chosen row's BookChapter goes to FavoriteActionListener, which maps the item index
		// through the code array. For example, index 1 gives 4 and a clear confirmation.
		String[] items = new String[] { "删除", "清空全部" };
		// 操作代码：8=删除，4=清空全部
		AlertDialog dialog = new AlertDialog.Builder(this).setItems(items, new FavoriteActionListener(this, new int[] { 8, 4 }, info))
				.create();
		dialog.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// 主应用图标
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		// Returns true for every item, so any menu selection counts as handled here.
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume picks up bookmarks that were added or removed while another
		// screen was in front.
		reloadFavorites();
	}
}
