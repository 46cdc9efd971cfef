/*
 * Browses the book's chapter tree one folder level at a time inside Read. parentId holds the
 * folder being shown, -1 for the top. loadChapters pulls that folder's children from
 * ReadApplication, sets the activity title and rebinds the list. Tapping a folder descends by
 * making its postId the new parentId, and tapping a page starts BookReadActivity. Read forwards
 * the back key to handleKeyDown to climb one level.
 */
package com.evrator.android.read;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evrator.android.util.BaseFragment;

import java.util.List;

/**
 * 图书Fragment
 */
public class ChapterFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/** 日志TAG */
	static final String TAG = ChapterFragment.class.getSimpleName();
	/** 选中章节的显示名 */
	private String selectedName = "";
	/** 章节列表 */
	private List chapters;
	/** 父ID */
	private Integer parentId;
	/** 根视图 */
	protected RelativeLayout rootView;
	/** 自定义应用 */
	protected ReadApplication app;

	/**
	 * 加载章节
	 */
	private void loadChapters() {
		// 初始化列表
		chapters = app.getChaptersByParent(parentId);
		// A null caption makes Read.updateTitle fall back to the app name at the top level.
		String caption = null;
		if (parentId != -1) {
			// Indexes the application's flat chapter list by parentId, so this relies on a
			// folder's postId equalling its position in that list.
			caption = ((BookChapter) app.getChapters().get(parentId)).getTitle();
		}
		((Read) getActivity()).updateTitle(caption);
		// 更新数据
		if (chapters != null && getListView() != null) {
			// A fresh adapter is built on each load, and the listeners are set again on the same
			// ListView, each setter replacing the previous one.
			FavoriteListAdapter adapter = new FavoriteListAdapter(chapters);
			getListView().setAdapter(adapter);
			ListView list = getListView();
			list.setOnItemLongClickListener(this);
			list.setOnItemClickListener(this);
		}
	}

	/**
	 * 取得章节列表
	 * 
	 * @return
	 */
	private ListView getListView() {
		// getView() is non-null only between onCreateView and onDestroyView. loadChapters is first
		// called from onActivityCreated, which falls inside that window.
		return (ListView) getView().findViewById(ViewIds.chapterList);
	}

	/**
	 * 隐藏头部布局
	 */
	private void hideHeader() {
		((LinearLayout) rootView.findViewById(ViewIds.headerLayout)).setVisibility(View.GONE);
	}

	/**
	 * 处理返回键
	 * 
	 * @param keyCode
	 * @param event
	 * @return true=已返回上一级目录
	 */
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (parentId != -1) {
				// 返回上一级目录
				BookChapter info = (BookChapter) app.getChapters().get(parentId);
				// Example: inside folder 7, whose own parentId is -1, back moves to -1 and reloads
				// the top level. A back press at -1 is left for the activity.
				parentId = info.getParentId();
				loadChapters();
				consumed = true;
			}
		}
		return consumed;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reset to the top each time the activity is created, so the open folder is not kept
		// across recreation.
		parentId = -1;
		loadChapters();
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here because loadChapters needs it and runs only after onCreate.
		app = (ReadApplication) getActivity().getApplication();
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater.inflate(LayoutIds.chapterLayout, container, false);
		return rootView;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header is hidden on every tap as well as in onResume.
		hideHeader();
		BookChapter info = (BookChapter) view.getTag();
		selectedName = info.getDisplayName();
		if (!info.isFolder()) {
			Intent intent = new Intent();
			intent.putExtra("postId", info.getPostId());
			intent.putExtra("line", info.getLine());
			intent.setClass(getActivity(), BookReadActivity.class);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			// Descends into the folder: its children are the chapters whose parentId equals this
			// postId.
			parentId = info.getPostId();
			loadChapters();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning false leaves the long press unhandled.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// 隐藏头部布局
		hideHeader();
	}
}
