/*
 * Full-screen chapter reader. It restores or receives a chapter and line, loads that chapter's
 * text on a background thread, and shows it in text views inside a scroll view. The scroll
 * callbacks update a percentage progress label. A bar of tagged layouts routes taps through
 * onClick to navigation, auto-read, theme, font size, brightness and bookmark actions. Skin,
 * brightness and text size live in app preferences and are reapplied to the window and views, and
 * the handler carries work posted from other threads. On destroy it releases ad callbacks and
 * saves the chapter and current line.
 */
package com.evrator.android.read;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.evrator.android.ads.AdManager;
import com.evrator.android.ads.AdRelativeLayout;
import com.evrator.android.util.AppUtil;
import com.evrator.android.util.UtilActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookReadActivity extends UtilActivity implements
		View.OnClickListener, ScrollStateListener {

	private static final String TAG = BookReadActivity.class.getSimpleName();
	/**
	 * Chapter and line being read; onCreate fills them from saved state or intent extras, and
	 * onDestroy saves chapterIndex together with the line under the scroll position.
	 */
	int chapterIndex = 0;
	int lineIndex = 0;
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 means the first back
	 * press always shows it.
	 */
	private long lastBackPressTime = 0;
	BookChapter currentChapter;
	private String title;
	ReadApplication app;
	/**
	 * When true, setContent inserts the new text view above the existing content instead of
	 * appending it.
	 */
	volatile boolean addAtTop = false;
	volatile boolean loaded = false;
	/**
	 * Next-chapter entry currently attached to the content, if any; loadChapter detaches it and
	 * clears this field.
	 */
	LinearLayout nextChapterLayout = null;
	private ReadModeTextView textView;
	private ReadModeContentView contentView;
	ReadModeScrollView scrollView;
	/**
	 * Target of postContent messages and of posted runnables such as the banner and next-chapter
	 * work.
	 */
	Handler handler = new BookReadHandler(this);
	private ReadModeView readModeView;
	private Activity activity;
	/**
	 * Five skin themes, built on first use by getCurrentTheme and reused afterwards.
	 */
	private List themes;
	/** 自动阅读，开启时不为 null */
	AutoReadRunnable autoRead;

    /**
     * Loads a specific book chapter and initializes the reader view.
     * Clears existing content, updates UI elements, and starts an asynchronous content load thread.
     *
     * @param chapter The index of the target chapter to load.
     * @param line    The starting line within the chapter for display positioning.
     */
    final void loadChapter(int chapter, int line) {
        // Negative inputs clamp to 0, so a postId of -1 from onNewIntent becomes 0 before
        // findChapterFrom picks the index actually used.
        chapterIndex = chapter < 0 ? 0 : chapter;
        lineIndex = line < 0 ? 0 : line;
        chapterIndex = app.findChapterFrom(chapterIndex);
        currentChapter = (BookChapter) app.getChapters().get(chapterIndex);
        title = currentChapter.getTitle();
        contentView.removeAllViews();
        // The old text view was just removed, so the reference stays null until setContent
        // inflates a new one; getCurrentLine throws while it is null.
        textView = null;
        if (nextChapterLayout != null) {
            // Detached from its parent so the next-chapter entry is not left attached to the old
            // content.
            LinearLayout parent = (LinearLayout) nextChapterLayout.getParent();
            if (parent != null)
                parent.removeView(nextChapterLayout);
            nextChapterLayout = null;
        }
        ((TextView) findViewById(R.id.read_mode_view_title)).setText(title);
        // The progress dialog is handed to ContentLoadThread, which loads the chapter off the UI
        // thread.
        ProgressDialog dialog = AppUtil.showProgress(this, "\u6B63\u5728\u8F7D\u5165\uFF0C\u8BF7\u7A0D\u540E");
        new ContentLoadThread(this, dialog).start();
    }

    static void openChapter(BookReadActivity activity, int chapter) {
        activity.loadChapter(chapter, 0);
    }

    /**
     * 将内容交给 handler 显示
     */
    static void postContent(BookReadActivity activity, PageContent content) {
        // The content travels in obj under what = 7, the code the receiving handler must match.
        Message message = new Message();
        message.what = 7;
        message.obj = content;
        activity.handler.sendMessage(message);
    }

    private void showProgress(String progress) {
        TextView progressView = (TextView) findViewById(R.id.read_mode_view_progress);
        // runOnUiThread runs at once on the UI thread and posts otherwise, so scroll callbacks on
        // any thread can update the label.
        runOnUiThread(new SetTextRunnable(this, progressView, progress));
    }
	
	/**
	 * 获取主题颜色
	 */
    private int getThemeColor(int resId) {
        return getResources().getColor(resId);
    }

    static void saveSkin(BookReadActivity activity, int skin) {
        // Stores the skin index, then reapplies the theme, which also reapplies brightness.
        activity.app.putIntPref("pref_read_skin", Integer.valueOf(skin));
        activity.applyTheme();
    }

    static void saveBrightness(BookReadActivity activity, int brightness) {
        activity.app.putIntPref("pref_read_brightness", Integer.valueOf(brightness));
        activity.applyBrightness();
    }

    static int resetLine(BookReadActivity activity) {
        // Always returns 0 after clearing lineIndex.
        activity.lineIndex = 0;
        return 0;
    }

	/**
	 * 设置亮度控件
	 */
	final void setupBrightnessControls() {
		SeekBar seekBar = (SeekBar) findViewById(R.id.read_mode_view_size_progress);
		// The seek bar shows the stored brightness and is disabled while the window follows system
		// brightness; the check listener is given the bar.
		seekBar.setProgress(this.getBrightness());
		CheckBox checkBox = (CheckBox) findViewById(R.id.read_mode_view_default_brightness);
		boolean isDefault = isDefaultBrightness();
		checkBox.setChecked(isDefault);
		seekBar.setEnabled(!isDefault);
		checkBox.setOnCheckedChangeListener(new DefaultBrightnessCheckListener(this, seekBar));
		readModeView.toggleBottomPopUp();
	}

	/**
	 * 更新字体view
	 */
	final void updateFontSizeView() {
		((TextView) findViewById(R.id.read_mode_view_font_size_text)).setText(String.valueOf(getTextSize()));
		readModeView.toggleTopPopUp();
	}

    static void postLinkedChapter(BookReadActivity activity) {
        // findNextChapter returns -1 when no chapter follows, and then nothing is posted;
        // otherwise the view work goes through the handler.
        int index = activity.app.findNextChapter(activity.chapterIndex);
        if (index != -1) {
            BookChapter chapter = (BookChapter) activity.app.getChapters().get(index);
            activity.handler.post(new ChapterItemAddRunnable(activity, chapter));
        }
    }

	/**
	 * 获取当前主题，封装了主题信息，每次使用时调用
	 */
	private ReadTheme getCurrentTheme() {
		// Built once: five ReadTheme entries in skin order 0 to 4, each pairing background, text
		// and link colors with a cover drawable.
		if (themes == null) {
			themes = new ArrayList();
			Resources res = getResources();
            int bg0 = getThemeColor(ColorIds.skin0_bg), text0 = getThemeColor(ColorIds.skin0_text), link0 = getThemeColor(ColorIds.skin0_link);
            Drawable cover0 = res.getDrawable(DrawableIds.skin0_cover);
			ReadTheme theme = new ReadTheme(bg0, text0, link0, cover0);
			themes.add(theme);
            int bg1 = getThemeColor(ColorIds.skin1_bg), text1 = getThemeColor(ColorIds.skin1_text), link1 = getThemeColor(ColorIds.skin1_link);
            Drawable cover1 = res.getDrawable(DrawableIds.skin1_cover);
			ReadTheme second = new ReadTheme(bg1, text1, link1, cover1);
			themes.add(second);
            int bg2 = getThemeColor(ColorIds.skin2_bg), text2 = getThemeColor(ColorIds.skin2_text), link2 = getThemeColor(ColorIds.skin2_link);
            Drawable cover2 = res.getDrawable(DrawableIds.skin2_cover);
			ReadTheme third = new ReadTheme(bg2, text2, link2, cover2);
			themes.add(third);
            int bg3 = getThemeColor(ColorIds.skin3_bg), text3 = getThemeColor(ColorIds.skin3_text), link3 = getThemeColor(ColorIds.skin3_link);
            Drawable cover3 = res.getDrawable(DrawableIds.skin3_cover);
			ReadTheme fourth = new ReadTheme(bg3, text3, link3, cover3);
			themes.add(fourth);
            int bg4 = getThemeColor(ColorIds.skin4_bg), text4 = getThemeColor(ColorIds.skin4_text), link4 = getThemeColor(ColorIds.skin4_link);
            Drawable cover4 = res.getDrawable(DrawableIds.skin4_cover);
			ReadTheme fifth = new ReadTheme(bg4, text4, link4, cover4);
			themes.add(fifth);
		}
		// The stored skin index selects the theme; the default is 2, the third entry, and saveSkin
		// writes this preference.
		int index = app.getIntPref("pref_read_skin", 2);
		return (ReadTheme) themes.get(index);
	}

    static void scheduleBannerAd(BookReadActivity activity) {
        // The banner request runs 1000 ms after scheduling.
        activity.handler.postDelayed(new BannerAdRunnable(activity), 1000L);
    }

	/**
	 * 获取屏幕亮度
	 */
	private int getBrightness() {
		// Stored brightness percent, default 100; applyBrightness maps it onto window brightness.
		return app.getIntPref("pref_read_brightness", 100);
	}

	/**
	 * 是否跟随系统亮度
	 */
	private boolean isDefaultBrightness() {
		return app.getBooleanPref("pref_read_default_brightness");
	}

	/**
	 * 获取文字尺寸
	 */
	private int getTextSize() {
		// Stored text size, default 18, which changeTextSize adjusts.
		return app.getIntPref("pref_read_textsize", 18);
	}

	/**
	 * 应用主题
	 */
	final void applyTheme() {
		ReadTheme theme = getCurrentTheme();
		readModeView.setBackgroundDrawable(theme.getBackground());
		contentView.applyTextColors(theme);
		applyBrightness();
	}

	/**
	 * 应用屏幕亮度
	 */
	final void applyBrightness() {
		float brightness = 0;
		// Following system brightness sets the platform override-none constant. Otherwise the
		// percent maps linearly onto 0.3 to 1.0: 0 gives 0.3, 50 gives 0.3 + 0.5 × 0.7 = 0.65, and
		// 100 gives 1.0.
		if (isDefaultBrightness()) {
			brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		} else {
			float temp = this.getBrightness() * 1f / 100;
			brightness = 0.3f + temp * 0.7f;
		}
		// Window attributes take effect only once they are written back with setAttributes.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = brightness;
		getWindow().setAttributes(params);
	}

	/**
	 * 获取当前阅读行号
	 */
	private int getCurrentLine() {
		// Rounds the scroll offset inside the text view to the nearest line. With scrollY 520,
		// text top 20 and line height 30, the gap is 500; 500 / 30 = 16 remainder 20, and 20 > 15
		// bumps the result to 17.
		int top = scrollView.getScrollY();
		int lineHeight = textView.getLineHeight();
		int textTopPadding = textView.getTop();
		int gap = top - textTopPadding;
		int index = gap / lineHeight;
		int modulus = gap % lineHeight;
		if (modulus > lineHeight / 2) {
			++index;
		}
		return index;
	}

    static void showBannerAd(BookReadActivity activity) {
        // Requests a banner through AdManager with a callback that holds the ad layout, then makes
        // the layout visible.
        AdRelativeLayout layout = (AdRelativeLayout) activity.findViewById(R.id.read_mode_view_ad);
        AdManager.getInstance().loadAd("banner", activity, new AdBannerCallback(activity, layout));
        layout.setVisibility(View.VISIBLE);
    }

	private boolean toggleMenu() {
		// Hides the action bar if it is showing and returns true only in that case, which lets the
		// back key consume the press.
		boolean show = false;
		LinearLayout settingsLayout = (LinearLayout) activity.findViewById(R.id.read_mode_view_action_bar);
		if (settingsLayout.getVisibility() == View.VISIBLE) {
			settingsLayout.setVisibility(View.GONE);
			show = true;
		}
		return show;
	}

	@Override
	public final void onScrollBottom() {
		// ReadModeScrollView calls this when less than a line is left below the view
		// (notifyNearBottom), so the end reads 100%; its near-top call is onScrollTop, 0%.
		showProgress("100%");
	}

	/**
	 * 修改文字尺寸
	 */
	public final void changeTextSize(int value) {
		// value is a delta on the stored size, e.g. 18 + 2 = 20; the views update now and a
		// separate thread saves the new size.
		int textSize = getTextSize();
		textSize += value;
		contentView.applyTextSize(textSize);
		((TextView) findViewById(R.id.read_mode_view_font_size_text)).setText(String.valueOf(textSize));
		new TextSizeSaveThread(this, textSize).start();
	}

	public final void setContent(PageContent content) {
		// Each content block gets a fresh text view, which takes the current theme's colors, the
		// stored size and 1.2 line spacing before it is added.
		textView = contentView.inflateTextView();
		ReadTheme theme = getCurrentTheme();
		textView.setTextColor(theme.getTextColor());
		textView.setLinkTextColor(theme.getLinkTextColor());
		textView.setTextSize(getTextSize());
		textView.setLineSpacing(0, 1.2f);
		if (addAtTop) {
			contentView.addView(textView, 0);
		} else {
			contentView.addView(textView);
		}
		textView.setContent(content);
		// ScrollRestoreRunnable runs on the handler 1000 ms later with this text view.
		handler.postDelayed(new ScrollRestoreRunnable(this, textView), 1000);
	}

	public final void setDefaultBrightness(boolean value) {
		// Only stores the flag; applyBrightness reads it when it next runs.
		app.putBooleanPref("pref_read_default_brightness", value);
	}

	@Override
	public final void onScrollMiddle() {
		try {
			// Progress is scrollY divided by the scroll range, printed with no decimals: 300 of
			// 1200 gives 25%, and 307 of 1200 gives 26%. Any exception is ignored and leaves the
			// label unchanged.
			float percent = scrollView.getScrollY() * 1f / scrollView.getScrollRange();
			String progress = String.format("%.0f%%", percent * 100);
			showProgress(progress);
		} catch (Exception e) {
		}
	}

	@Override
	public final void onScrollTop() {
		showProgress("0%");
	}

	@Override
	public final void onPageJump() {
		// A scroll of more than half a screen updates the progress line.
		onScrollMiddle();
	}

	@Override
	public void onClick(View view) {
		// Each action-bar layout carries an Integer tag from 0 to 10, set in onCreate, that
		// selects the case; after any case the action bar is hidden if it is shown.
		int tag = (Integer) view.getTag();
		switch (tag) {
		case 0:
			AppUtil.startActivityWith(this, Read.class, null);
			break;
		case 1:
			AppUtil.startActivityWith(this, FavoriteActivity.class, null);
			break;
		case 2:
			app.startAutoRead(this);
			break;
		case 3:
			 ReadApplication.toggleDayNight(this);
			break;
		case 4:
			ReadApplication.openReadSettings(this);
			break;
		case 5:
			updateFontSizeView();
			break;
		case 6:
			setupBrightnessControls();
			break;
		case 7:
			app.showNightSleep(this, true);
			break;
		case 8:
			 ReadApplication.enlarge(this);
			break;
		case 9:
			ReadApplication.showExtraMenu(this);
			break;
		case 10:
			// Bookmarks the current chapter and line, with the text from the start of that line to
			// the end of the next one as its description; any exception, such as a null layout,
			// shows the failure toast instead.
			try {
				BookChapter post = new BookChapter();
				post.setPostId(chapterIndex);
				int line = getCurrentLine();
				post.setLine(line);
				post.setTitle(currentChapter.getTitle());
				int start = textView.getLayout().getLineStart(line);
				int end = textView.getLayout().getLineEnd(line + 1);
				post.setDesc(textView.getContent().content.substring(start, end));
				app.getDatabase().addFavorite(post);
				Toast.makeText(this, "\u6dfb\u52a0\u4e66\u7b7e\u6210\u529f!",
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(this, "\u6dfb\u52a0\u4e66\u7b7e\u5931\u8d25!",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		toggleMenu();
	}

    /**
     * Initializes the BookReadActivity with necessary UI components, event listeners, and reading state.
     * Sets up custom views for content display, navigation controls, and favorites, updates action layouts with tags, and loads the initial reading position.
     *
     * @param savedInstanceState Previously saved state for activity recreation, or null
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // app is set before anything else because applyTheme and the preference reads below depend
        // on it.
        app = (ReadApplication) getApplication();
        // setTheme runs before super.onCreate so the theme is in place when the window is built.
        setTheme(ReadApplication.getThemeId());
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.read_mode);
        contentView = (ReadModeContentView) findViewById(R.id.read_mode_view_content_layout);
        scrollView = (ReadModeScrollView) findViewById(R.id.read_mode_view_text_scroll);
        scrollView.addListener(this);
        readModeView = (ReadModeView) findViewById(R.id.read_mode_view);
        activity = this;
        // applyTheme uses contentView and readModeView, so it runs only after both are found.
        applyTheme();
        ((ImageView) findViewById(R.id.read_mode_view_refresh)).setOnClickListener(new FontSizeClickListener(this));
        ((ImageView) findViewById(R.id.read_mode_view_next)).setOnClickListener(new TextSizeUpClickListener(this));
        ((ImageView) findViewById(R.id.read_mode_view_prev)).setOnClickListener(new TextSizeDownClickListener(this));
        ((ImageView) findViewById(R.id.read_mode_view_menu)).setOnClickListener(new BrightnessClickListener(this));
        // Each of the five skin views gets a listener holding the whole id list.
        List<Integer> skinIds = Arrays.asList(R.id.read_mode_view_size_1, R.id.read_mode_view_size_2, R.id.read_mode_view_size_3, R.id.read_mode_view_size_4, R.id.read_mode_view_size_5);
        for (Integer id : skinIds) {
            ImageView item = (ImageView) findViewById(id);
            item.setOnClickListener(new SkinClickListener(this, skinIds));
        }
        ((ImageView) findViewById(R.id.read_mode_view_min_size)).setOnClickListener(new SeekBarDecrementListener(this));
        ((ImageView) findViewById(R.id.read_mode_view_max_size)).setOnClickListener(new SeekBarIncrementListener(this));
        ((SeekBar) findViewById(R.id.read_mode_view_size_progress)).setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        ((ImageView) findViewById(R.id.read_mode_view_font_size_close)).setOnClickListener(new CloseClickListener(this));
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Tags 0 to 10 set here must match the cases in onClick.
        LinearLayout readLayout = (LinearLayout) findViewById(R.id.action_bar_read_layout);
        readLayout.setTag(0);
        readLayout.setOnClickListener(this);
        LinearLayout favoriteLayout = (LinearLayout) findViewById(R.id.action_bar_favorite_layout);
        favoriteLayout.setTag(1);
        favoriteLayout.setOnClickListener(this);
        LinearLayout autoReadLayout = (LinearLayout) findViewById(R.id.action_bar_auto_read_layout);
        autoReadLayout.setTag(2);
        autoReadLayout.setOnClickListener(this);
        LinearLayout dayNightLayout = (LinearLayout) findViewById(R.id.action_bar_day_night_layout);
        dayNightLayout.setTag(3);
        dayNightLayout.setOnClickListener(this);
        LinearLayout readSysLayout = (LinearLayout) findViewById(R.id.action_bar_read_sys_layout);
        readSysLayout.setTag(4);
        readSysLayout.setOnClickListener(this);
        LinearLayout fontSizeLayout = (LinearLayout) findViewById(R.id.action_bar_font_size_layout);
        fontSizeLayout.setTag(5);
        fontSizeLayout.setOnClickListener(this);
        LinearLayout brightnessLayout = (LinearLayout) findViewById(R.id.action_bar_brightness_layout);
        brightnessLayout.setTag(6);
        brightnessLayout.setOnClickListener(this);
        LinearLayout nightSleepLayout = (LinearLayout) findViewById(R.id.action_bar_night_sleep_layout);
        nightSleepLayout.setTag(7);
        nightSleepLayout.setOnClickListener(this);
        LinearLayout enlargeLayout = (LinearLayout) findViewById(R.id.action_bar_enlarge_layout);
        enlargeLayout.setTag(8);
        enlargeLayout.setOnClickListener(this);
        LinearLayout moreLayout = (LinearLayout) findViewById(R.id.action_bar_more_layout);
        moreLayout.setTag(9);
        moreLayout.setOnClickListener(this);
        LinearLayout bookmarkLayout = (LinearLayout) findViewById(R.id.action_bar_bookmark_layout);
        bookmarkLayout.setTag(10);
        bookmarkLayout.setOnClickListener(this);
        // Saved state is a "chapter,line" string; intent extras read in onNewIntent override it.
        String position = app.getReadState();
        if (AppUtil.isNotEmpty(position)) {
            String[] parts = position.split(",");
            chapterIndex = Integer.parseInt(parts[0]);
            lineIndex = Integer.parseInt(parts[1]);
        }
        // The launch intent goes through onNewIntent, so both entry paths end in loadChapter.
        onNewIntent(getIntent());
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the class-name key that AdMobProvider registers banner callbacks under.
		AdManager.getInstance().destroyCallbacks(getClass().getName());
		try {
			// getCurrentLine throws while no text view is present; the exception is swallowed and
			// nothing is saved.
			app.saveReadState(chapterIndex, getCurrentLine());
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean preventDefault = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back first hides the action bar. Only if the bar was already hidden does it close
			// pop-ups, and only if neither applied does the press count toward exiting.
			preventDefault = toggleMenu() || readModeView.hideAllPopUps();
		} else if (keyCode == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Menu toggles the action bar and is always consumed.
			LinearLayout settingsLayout = (LinearLayout) activity.findViewById(R.id.read_mode_view_action_bar);
			int visibility = View.VISIBLE;
			if (settingsLayout.getVisibility() == View.VISIBLE) {
				visibility = View.GONE;
			}
			settingsLayout.setVisibility(visibility);
			preventDefault = true;
		}
		boolean handled = false;
		if (preventDefault) {
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Exit needs two back presses within 5000 ms: the first shows a toast and records the
			// time, and a second press inside that window finishes the activity.
			long currentTimeInMillis = System.currentTimeMillis();
			if ((currentTimeInMillis - lastBackPressTime) > 5000) {
				Toast.makeText(getApplicationContext(), "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTimeInMillis;
			} else {
				finish();
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// No menu items are handled here; selection always falls through to the superclass.
		switch (item.getItemId()) {
		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Extras, when present, replace the restored position: a missing postId gives -1, clamped
		// to 0 later, and a missing line gives 0.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				chapterIndex = bundle.getInt("postId", -1);
				lineIndex = bundle.getInt("line", 0);
			}
		}
		loadChapter(chapterIndex, lineIndex);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
