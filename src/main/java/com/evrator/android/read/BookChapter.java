/*
 * Mutable record for one chapter or folder entry, also used for bookmark rows. ReadApplication
 * keeps a flat list of these and groups them by parentId. ChapterFragment uses isFolder to choose
 * between opening a folder and starting BookReadActivity. The bookmark screens pass postId and
 * line to the reader and chapterId to the delete. There is no validation: every setter stores its
 * argument as given.
 */
package com.evrator.android.read;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节信息
 */
public final class BookChapter {

	/** 文件名 */
	private String name = "";
	/** 显示名 */
	private String displayName = "";
	/** 唯一ID */
	private long chapterId = -1;
	/** 是否是文件夹 */
	private boolean folder;
	/** 章节顺序 */
	private int postId;
	/** 章节路径 */
	private String path = "";
	/** URL */
	private String url;
	/** 页码 */
	private int pageIndex;
	/** 页内序号 */
	private int line;
	/** 父ID */
	private Integer parentId = -1;
	/** 子章节 */
	private List children = new ArrayList();
	/** 最后一次更新值 */
	private long updateTime;
	/** 章节标题 */
	private String title;
	/** 作者 */
	private String author = "";
	/** 描述，书签的摘录 */
	private String desc = "";

	/**
	 * 设置章节顺序
	 * 
	 * @param positionId
	 *            章节顺序
	 */
	public final void setPostId(int positionId) {
		// Passed to the reader as the postId extra. For a folder, ChapterFragment also uses it as
		// the parentId of its children and as the folder's index in the application's chapter
		// list.
		this.postId = positionId;
	}

	/**
	 * 设置唯一ID
	 * 
	 * @param chapterId
	 */
	public final void setChapterId(long chapterId) {
		// Stays -1 until set. DeleteFavoriteListener passes this value as the row key to delete.
		this.chapterId = chapterId;
	}

	/**
	 * 设置父类ID
	 * 
	 * @param parent
	 *            父类ID
	 */
	public final void setParentId(Integer parent) {
		// A boxed Integer whose default -1 marks a top-level entry. Callers compare it with int
		// values, which unboxes it, so it must not be null.
		this.parentId = parent;
	}

	/**
	 * 设置目录标题
	 * 
	 * @param title
	 *            章节标题
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 设置子类列表
	 * 
	 * @param children
	 *            子章节列表
	 */
	public final void setChildren(List children) {
		this.children = children;
	}

	/**
	 * 设置是否是文件夹
	 * 
	 * @param folder
	 *            true=是文件夹;false=不是文件夹
	 */
	public final void setFolder(boolean folder) {
		// In ChapterFragment this decides whether a tap descends into the entry or opens the
		// reader. ReadApplication.findChapterFrom skips entries where it is true.
		this.folder = folder;
	}

	/**
	 * 判断是否是文件夹
	 * 
	 * @return true=是文件夹;false=不是文件夹
	 */
	public final boolean isFolder() {
		return folder;
	}

	/**
	 * 获取父类ID
	 * 
	 * @return 父类ID
	 */
	public final Integer getParentId() {
		return parentId;
	}

	/**
	 * 设置页码
	 * 
	 * @param pageIndex
	 *            页码
	 */
	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * 设置最后更新时间
	 * 
	 * @param updateTime
	 *            最后更新时间
	 */
	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * 设置显示名
	 * 
	 * @param displayName
	 *            显示名
	 */
	public final void setDisplayName(String displayName) {
		// ChapterFragment uses this as the window caption while the folder is open.
		this.displayName = displayName;
	}

	/**
	 * 取得标题
	 * 
	 * @return 标题
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * 书签记录页内偏移量
	 * 
	 * @param line
	 *            书签记录页内偏移量
	 */
	public final void setLine(int line) {
		// Sent as the line extra when the entry is opened in BookReadActivity.
		this.line = line;
	}

	/**
	 * 书签记录路径
	 * 
	 * @param path
	 *            书签记录路径
	 */
	public final void setPath(String path) {
		this.path = path;
	}

	/**
	 * 书签记录唯一ID
	 * 
	 * @return 书签记录唯一ID
	 */
	public final long getChapterId() {
		return chapterId;
	}

	/**
	 * 设置文件名
	 * 
	 * @param name
	 *            文件名
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * 取得显示名
	 * 
	 * @return 显示名
	 */
	public final String getDisplayName() {
		return displayName;
	}

	/**
	 * URL地址
	 * 
	 * @param url
	 *            URL地址
	 */
	public final void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 
	 * @return 该页的路径
	 */
	public final String getPath() {
		return path;
	}

	/**
	 * 取得最后更新时间
	 * 
	 * @return 最后更新时间
	 */
	public final long getUpdateTime() {
		return updateTime;
	}

	/**
	 * 取得URL
	 * 
	 * @return URL地址
	 */
	public final String getUrl() {
		return url;
	}

	/**
	 * 取得章节的顺序
	 * 
	 * @return 返回章节顺序
	 */
	public final int getPostId() {
		return postId;
	}

	/**
	 * 取得分页的页码
	 * 
	 * @return 返回页码
	 */
	public final int getPageIndex() {
		return pageIndex;
	}

	/**
	 * 取得书签记录页内偏移量
	 * 
	 * @return 返回书签记录页内偏移量
	 */
	public final int getLine() {
		return line;
	}

	/**
	 * 取得文件名
	 * 
	 * @return 文件名
	 */
	public final String getName() {
		return name;
	}

	/**
	 * 设置作者
	 * 
	 * @param author
	 *            作者
	 */
	public final void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * 取得作者
	 * 
	 * @return 作者
	 */
	public final String getAuthor() {
		return author;
	}

	/**
	 * 设置描述
	 * 
	 * @param desc
	 *            描述
	 */
	public final void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 取得描述
	 * 
	 * @return 描述
	 */
	public final String getDesc() {
		return desc;
	}
}
