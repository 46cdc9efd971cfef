/*
 * Application object shared by the screens. It holds the in-memory chapter list that
 * ChapterFragment browses, lazily opens the FavoriteDao used for bookmarks, stores the last
 * reading position as a string preference, and reads bundled text resources as GBK. The key passed
 * to the parent class is read reflectively in a static block, which runs before the constructor
 * hands it to super. Chapter lookups scan the list linearly, and the database is closed and
 * dropped in onTerminate.
 */
package com.evrator.android.read;

import android.app.AlertDialog;
import android.view.WindowManager;

import com.evrator.android.util.AppUtil;
import com.evrator.android.util.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络书应用
 */
public class ReadApplication extends MainApplication {

	/** 日志TAG */
	private static final String TAG = ReadApplication.class.getSimpleName();
	/** 资源类中的K值，传给父类 */
	static String bookKey = "";
	/** 本地存储 */
	private FavoriteDao database;
	static {
		try {
			// Any failure to load the class or read the field is ignored, leaving bookKey at its
			// initializer.
			bookKey = (String) Class.forName("com.evrator.android.book.Resource").getField("K").get(null);
		} catch (Exception e) {
		}
	}

	/**
	 * 构造函数
	 */
	public ReadApplication() {
		// bookKey is static, so the static block above has already run by the time this is
		// evaluated.
		super(bookKey);
		AppUtil.disableLogging();
	}

	/**
	 * 取得主题
	 * 
	 * @return
	 */
	public static int getThemeId() {
		return ConfigIds.themeId;
	}

	/** 页面列表 */
	private List chapters = new ArrayList();
	/** 程序名称 */
	private int appNameRes;

	/**
	 * 按指定编码读取包路径下的资源
	 * 
	 * @param resourceName
	 * @param charset
	 * @return
	 */
	private String readResourceWithCharset(String resourceName, String charset) {
		String json = "";
		try {
			// The path is the package name with dots turned into slashes. Package "a.b" and name
			// "toc.txt" give "/a/b/toc.txt", looked up relative to the Resource class.
			byte[] ba = AppUtil.readResource(Class.forName("com.evrator.android.book.Resource"), "/" + getPackageName().replace('.', '/') + "/" + resourceName);
			json = new String(ba, charset);
		} catch (Exception e) {
			// Errors are logged, and the initial json value is returned instead of an exception
			// being thrown.
			AppUtil.logException(TAG, e);
		}
		return json;
	}

	/**
	 * 以GBK编码读取包路径下的资源
	 * 
	 * @param resourceName
	 * @return
	 */
	public final String readResource(String resourceName) {
		return readResourceWithCharset(resourceName, "gbk");
	}

	/**
	 * 取得章节列表
	 * 
	 * @return
	 */
	public final List getChapters() {
		return chapters;
	}

	/**
	 * 设置程序名称
	 * 
	 * @param appNameRes
	 *            程序名称
	 */
	public final void setAppNameRes(int appNameRes) {
		this.appNameRes = appNameRes;
	}

	/**
	 * 设置历史阅读记录
	 * 
	 * @param cursor
	 * @param line
	 */
	public final void saveReadState(int cursor, int line) {
		// Stored as "cursor,line", so 5 and 120 give "5,120". getReadState returns this string, or
		// "" if nothing was saved.
		putStringPref("pref_read_state", cursor + "," + line);
	}

	/**
	 * 设置章节列表
	 * 
	 * @param chapters
	 */
	public final void setChapters(List chapters) {
		this.chapters = chapters;
	}

	/**
	 * 从指定位置起查找第一个非目录章节，找不到返回-1
	 * 
	 * @param from
	 * @return
	 */
	public final int findChapterFrom(int from) {
		// Example: for [folder, folder, page], a search from 0 returns 2. A from value at or past
		// the end skips the loop and returns -1.
		int peek = -1;
		for (int i = from; i < chapters.size(); i++) {
			if (!((BookChapter) chapters.get(i)).isFolder()) {
				peek = i;
				break;
			}
		}
		return peek;
	}

	/**
	 * 获取本地存储数据库
	 * 
	 * @return
	 */
	public final FavoriteDao getDatabase() {
		if (database == null) {
			// Created and opened on first use. Later calls reuse the same open instance until
			// onTerminate drops it.
			database = new FavoriteDao(this);
			database.open();
		}
		return database;
	}

	/**
	 * 从下一位置起查找第一个非目录章节
	 * 
	 * @param from
	 * @return
	 */
	public final int findNextChapter(int from) {
		// Skips the chapter at from itself, so from 2 starts the search at 3.
		return findChapterFrom(from + 1);
	}

	/**
	 * 获取历史阅读记录
	 * 
	 * @return
	 */
	public final String getReadState() {
		return getStringPref("pref_read_state", "");
	}

	/**
	 * 根据父ID取得下一级章节列表
	 * 
	 * @return
	 */
	public final List getChaptersByParent(int parent) {
		// Keeps list order. A parent of -1 selects the top-level chapters, because -1 is
		// BookChapter's default parentId. The == unboxes getParentId(), so the comparison is by
		// value.
		List children = new ArrayList();
		for (int i = 0; i < chapters.size(); i++) {
			BookChapter chapter = (BookChapter) chapters.get(i);
			if (chapter.getParentId() == parent) {
				children.add(chapter);
			}
		}
		return children;
	}

	/**
	 * 自动阅读：每两秒向下滚动一行，到底为止；再次调用则停止
	 * 
	 * @param activity
	 */
	public final void startAutoRead(BookReadActivity activity) {
		if (activity.autoRead != null) {
			activity.scrollView.removeCallbacks(activity.autoRead);
			activity.autoRead = null;
		} else {
			activity.autoRead = new AutoReadRunnable(activity.scrollView);
			activity.scrollView.postDelayed(activity.autoRead, 2000);
		}
	}

	/**
	 * 日间/夜间切换：夜间为第五套皮肤，日间为默认皮肤
	 * 
	 * @param activity
	 */
	public static void toggleDayNight(BookReadActivity activity) {
		int skin = activity.app.getIntPref("pref_read_skin", 2);
		BookReadActivity.saveSkin(activity, skin == 4 ? 2 : 4);
	}

	/**
	 * 阅读设置：打开亮度与皮肤设置栏
	 * 
	 * @param activity
	 */
	public static void openReadSettings(BookReadActivity activity) {
		activity.setupBrightnessControls();
	}

	/**
	 * 夜读防休眠：阅读时保持屏幕常亮
	 * 
	 * @param activity
	 * @param keepScreenOn
	 */
	public final void showNightSleep(BookReadActivity activity, boolean keepScreenOn) {
		activity.getWindow().setFlags(keepScreenOn ? WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON : 0,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * 全屏切换
	 * 
	 * @param activity
	 */
	public static void enlarge(BookReadActivity activity) {
		int flags = activity.getWindow().getAttributes().flags;
		activity.getWindow().setFlags(~flags & WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 更多菜单：帮助、意见反馈、分享、应用推荐、检查更新、退出
	 * 
	 * @param activity
	 */
	public static void showExtraMenu(BookReadActivity activity) {
		String[] items = new String[] { "帮助", "意见反馈", "分享", "应用推荐", "检查更新", "退出" };
		new AlertDialog.Builder(activity).setItems(items, new ExtraMenuClickListener(activity)).create().show();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Application#onTerminate()
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		// 关闭数据库
		if (database != null) {
			database.close();
			// Nulled so that a later getDatabase call opens a fresh instance.
			database = null;
		}
	}

}
