/*
 * Entry activity: it applies the theme, reads the app name and the main-page flag from this
 * activity's manifest meta-data, then hosts a ChapterFragment in the content area. Back key
 * presses go to the fragment first so it can climb out of a folder, and normal back handling runs
 * only when the fragment declines. The fragment calls updateTitle as it moves between folders. An
 * update check runs once at creation when the network is connected.
 */
package com.evrator.android.read;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.evrator.android.util.AppUtil;
import com.evrator.android.util.StatSherlockFragmentActivity;

/**
 * 读书入口，Activity
 */
public class Read extends StatSherlockFragmentActivity {

	/** 日志TAG */
	private static final String TAG = Read.class.getSimpleName();
	/** 程序名称 */
	private int appNameRes;
	/** 自定义Application */
	private ReadApplication app;
	private long lastBackPress = 0;
	/** 是否主页面 */
	private boolean isMainPage = false;
	/** 内容片段 */
	private Fragment contentFragment;

	/*
	 * (non-Javadoc)
	 * @see com.evrator.android.util.StatSherlockFragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (ReadApplication) getApplication();
		setTheme(ReadApplication.getThemeId());
		// 读取程序名称以及是否主页面
		try {
			// Meta-data "appname" and "main" come from this activity's own manifest entry. If the
			// lookup or the metaData bundle fails, the exception is swallowed and appNameRes stays
			// 0, isMainPage false.
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			appNameRes = info.metaData.getInt("appname");
			isMainPage = info.metaData.getBoolean("main", false);
			// Handed to the application object so it holds the same name resource as this screen.
			app.setAppNameRes(appNameRes);
		} catch (Exception e) {
		}
		// 显示碎片
		FragmentManager fm = getSupportFragmentManager();
		// A recreated activity gets its fragment back from the fragment manager; only a first
		// start adds one.
		contentFragment = fm.findFragmentById(android.R.id.content);
		if (contentFragment == null) {
			FragmentTransaction ft = fm.beginTransaction();
			contentFragment = Fragment.instantiate(this, ChapterFragment.class.getName(), null);
			// The fragment is kept in contentFragment so onKeyDown can forward back presses to it.
			ft.add(android.R.id.content, contentFragment);
			ft.commit();
		}
		if (app.isNetworkConnected()) {
			// Uses appNameRes, so it must come after the meta-data block that reads it.
			app.checkUpdateIfNeeded(this, appNameRes);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.evrator.android.util.StatSherlockFragmentActivity#onCreateOptionsMenu(com.actionbarsherlock.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 返回按钮
		menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "返回").setIcon(DrawableIds.backIcon).setOnMenuItemClickListener(new ReadFinishClickListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The cast requires contentFragment to be the ChapterFragment created in onCreate. A true
		// result means the fragment went up a level and the key is consumed.
		return ((ChapterFragment) contentFragment).handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	/*
	 * (non-Javadoc)
	 * @see com.evrator.android.util.StatSherlockFragmentActivity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 修改标题栏
	 * 
	 * @param caption
	 */
	public final void updateTitle(String caption) {
		// An empty caption, as at the top level, falls back to the app name string.
		if (AppUtil.isEmpty(caption)) {
			caption = getResources().getString(appNameRes);
		}
		// Example: caption "卷一" on a non-main page becomes "卷一·目录", while on the main page it
		// stays "卷一".
		setTitle(caption + (isMainPage ? "" : "·目录"));
	}
}
