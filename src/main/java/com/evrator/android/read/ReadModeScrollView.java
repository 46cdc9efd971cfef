/*
 * Scroll view for reading mode that watches scroll position and touches and reports them to
 * registered ScrollStateListener objects. Each scroll change measures the gap between the viewport
 * bottom and the content bottom, and notifies listeners according to that distance. It also marks
 * a page jump once the view has moved more than half its height since the last mark. On finger-up
 * it posts a ScrollEndRunnable, plus the tap runnable for short presses. notifyPageJump delivers a
 * pending jump once and then clears it.
 */
package com.evrator.android.read;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 阅读模式，滚动视图
 */
public class ReadModeScrollView extends ScrollView {

	/** 日志TAG */
	private static final String TAG = ReadModeScrollView.class.getSimpleName();
	/** 内容视图 */
	private ReadModeContentView contentView;
	/** 视窗高度 */
	private int viewportHeight;
	/** 按下时间 */
	private long touchDownTime = 0;
	/** 上次滚动时屏幕顶部在整体中的位置 */
	private int lastScrollY = 0;
	/** 上次触摸事件 */
	MotionEvent lastTouchEvent;
	long lastTapTime = 0;
	/** 正在触摸屏幕 */
	boolean touching = false;
	/** 正在处理滚动回调 */
	volatile boolean inScrollCallback = false;
	/** 是否要翻页 */
	boolean pageJumpPending = false;
	/** 翻页模式 */
	boolean pageJumpEnabled = true;
	/** 点击处理 */
	private Runnable tapRunnable = new TapPageRunnable(this);
	/** 监听器 */
	List listeners = new ArrayList();

	/**
	 * ctor
	 * 
	 * @param context
	 */
	public ReadModeScrollView(Context context) {
		this(context, null);
	}

	/**
	 * ctor
	 * 
	 * @param context
	 * @param attr
	 */
	public ReadModeScrollView(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	/**
	 * ctor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ReadModeScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			// Reads pageJump with no namespace, so the layout must declare it unprefixed. If the
			// attribute or the attribute set is absent, the value stays true.
			pageJumpEnabled = attrs.getAttributeBooleanValue(null, "pageJump", true);
		}
	}

	/**
	 * 取得文本行高度
	 * 
	 * @return
	 */
	final int getLastLineHeight() {
		// Expects onLayout to have already set contentView. With no children the threshold is 0;
		// otherwise it is the last child's line height, and that child must be a ReadModeTextView.
		if (contentView.getChildCount() == 0) {
			return 0;
		}
		return ((ReadModeTextView) contentView.getChildAt(contentView.getChildCount() - 1)).getLineHeight();
	}

	/**
	 * 距底端不足一行
	 */
	final void notifyNearBottom() {
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			((ScrollStateListener) iter.next()).onScrollBottom();
		}
	}

	/**
	 * 距顶端不足一行
	 */
	final void notifyNearTop() {
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			((ScrollStateListener) iter.next()).onScrollTop();
		}
	}

	/**
	 * 距底端不足三屏，不通知监听器
	 */
	final void notifyApproachingBottom() {
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			iter.next();
		}
	}

	/**
	 * 滚动结束时，若需翻页则通知监听器
	 */
	final void notifyPageJump() {
		// The flag is cleared before listeners are notified, so each marked jump reaches them only
		// once even if this is called again.
		if (pageJumpPending) {
			pageJumpPending = false;
			Iterator iter = listeners.iterator();
			while (iter.hasNext()) {
				((ScrollStateListener) iter.next()).onPageJump();
			}
		}
	}

	/**
	 * 取得页面的底部位置
	 * 
	 * @return
	 */
	public final int getContentBottom() {
		View myView = this.contentView;
		if (myView == null) {
			// Until onLayout has found the content view, the last direct child stands in for it.
			myView = getChildAt(getChildCount() - 1);
		}
		return myView.getBottom();
	}

	/**
	 * 取得可滚动的范围：页面底部减去视窗高度
	 * 
	 * @return
	 */
	public final int getScrollRange() {
		return getContentBottom() - viewportHeight;
	}

	/**
	 * 构造下一页显示
	 * 
	 * @param chapterName
	 * @param chapterIndex
	 * @return
	 */
	public final LinearLayout createNextChapterView(String chapterName, Integer chapterIndex) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated with this as parent but not attached, so the caller places it.
		LinearLayout view = (LinearLayout) inflater.inflate(LayoutIds.nextChapterLayout, this, false);
		TextView text = (TextView) view.findViewById(ViewIds.nextChapterText);
		// 显示下一页的名称
		text.setText("下一篇 " + chapterName);
		// 存储下一页的索引值和名称
		text.setTag(chapterIndex + "," + chapterName);
		// 使TextView中超链接可用
		text.setMovementMethod(LinkMovementMethod.getInstance());
		return view;
	}

	/**
	 * 添加滚动事件监听器
	 * 
	 * @param listener
	 */
	public final void addListener(ScrollStateListener listener) {
		listeners.add(listener);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ScrollView#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Recomputed on every layout, like the content view lookup, so a replaced content view is
		// picked up on the next pass.
		viewportHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// 查找是否有内容视图
		contentView = (ReadModeContentView) findViewById(ViewIds.contentView);
		super.onLayout(changed, l, t, r, b);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#onScrollChanged(int, int, int, int)
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 添加一个锁, 不能把没滚完时自己再推一次
		if (inScrollCallback) {
			return;
		}
		// 设置滚动回调状态
		inScrollCallback = true;
		super.onScrollChanged(l, t, oldl, oldt);
		// 计算文本区域到底部距离
		View myView = this.contentView;
		if (myView == null) {
			myView = getChildAt(getChildCount() - 1);
		}
		int bottom = myView.getBottom();
		int curScroll = getHeight() + getScrollY();
		// Example: content bottom 5000, height 800 and scrollY 4150 give 5000 - 4950 = 50 px left.
		// With a 60 px line, this takes the first branch.
		int last = bottom - curScroll;
		// 根据距底部、顶部的距离通知监听器
		if (last < getLastLineHeight()) {
			notifyNearBottom();
		} else if (last < 3 * getHeight()) {
			notifyApproachingBottom();
		} else {
			// Reached only when more than three screen heights remain below, so the near-top check
			// never runs close to the end.
			if (t < getLastLineHeight()) {
				notifyNearTop();
			}
		}
		// 判断滚动的时候是不是要新分页
		int dis = t - lastScrollY;
		if (dis < 0) {
			dis = -dis;
		}
		// Example: height 800, last mark 0 and t 450 give a distance of 450, which is over 400.
		// The mark moves to 450 and a jump is pending. The direction of the scroll does not
		// matter.
		if (dis > getHeight() / 2) {
			lastScrollY = t;
			pageJumpPending = true;
		}
		inScrollCallback = false;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// touching is true only while this method runs, because it is reset before returning.
		touching = true;
		lastTouchEvent = ev;
		// super runs first so ScrollView keeps its normal drag and fling handling, and its result
		// is returned unchanged.
		boolean b = super.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下
			touchDownTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			// Because touchDownTime goes back to 0 after each up, an up with no recorded down
			// gives a large gap and never counts as a tap.
			long now = System.currentTimeMillis();
			// Example: down at 1000 ms and up at 1150 ms is 150 ms, under 200, so the tap runnable
			// is posted. A long drag gets only the scroll-end post.
			if (now - touchDownTime < 200) {
				// 短按视为点击
				post(tapRunnable);
			}
			// 滑动结束
			post(new ScrollEndRunnable(this));
			// 释放
			touchDownTime = 0;
			break;
		default:
			break;
		}
		touching = false;
		return b;
	}
}
