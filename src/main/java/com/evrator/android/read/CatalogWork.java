/*
 * Builds the app's chapter list from the JSON resource thumbnail.txt and hands it to
 * ReadApplication.setChapters. Top-level entries under "cata" and their nested "cata" children are
 * flattened into one list in document order, and each child points back to its parent's position.
 * The finished flag is cleared when run starts and set only after the list is stored, so callers
 * can poll isFinished.
 */
package com.evrator.android.read;

import com.evrator.android.ads.FinishableTask;
import com.evrator.android.util.AppUtil;
import com.evrator.android.util.Keep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CatalogWork implements FinishableTask, Keep {
	private volatile boolean finished = false;
	static final String TAG = CatalogWork.class.getSimpleName();

    /**
     * Missing fields get defaults: id -1, time 0, empty strings; the id argument becomes the
     * parent id, -1 for top-level entries.
     */
    private BookChapter toBook(JSONObject item, int id) {
        BookChapter post = new BookChapter();
        post.setChapterId(item.optLong("id", -1));
        post.setTitle(item.optString("title", ""));
        post.setAuthor(item.optString("author", ""));
        post.setPath(item.optString("path", ""));
        post.setUpdateTime(item.optLong("time", 0));
        post.setName(item.optString("file", ""));
        post.setParentId(Integer.valueOf(id));
        return post;
    }
	
	@Override
	public boolean isFinished() {
		return finished;
	}
	
	@Override
	public void run() {
		this.finished = false;
		ReadApplication app = (ReadApplication) ReadApplication.getInstance();
		List posts = new ArrayList();
		try {
            String content = app.readResource("thumbnail.txt");
            JSONObject json = new JSONObject(content);
            JSONArray catalog = json.getJSONArray("cata");
            for (int i =0; i<catalog.length(); i++) {
                JSONObject item = catalog.getJSONObject(i);
                BookChapter parent = toBook(item, -1);
                JSONArray stringArray = item.optJSONArray("items");
                if (stringArray != null) {
                    List stringList = new ArrayList();
                    for (int j=0;j<stringArray.length();j++) {
                        stringList.add(stringArray.optString(j, ""));
                    }
                    parent.setChildren(stringList);
                }
                JSONArray childrenArray = item.optJSONArray("cata");
                // postId is always the entry's index in the flat list, set just before add. For
                // example, a first entry with two children gives 0, 1, 2, with both children's
                // parentId 0, and the next top-level entry gets 3.
                parent.setPostId(posts.size());
                posts.add(parent);
                if (childrenArray != null) {
                    for (int k=0;k<childrenArray.length();k++) {
                       JSONObject child = childrenArray.getJSONObject(k);
                       BookChapter childOne = toBook(child, parent.getPostId());
                       childOne.setPostId(posts.size());
                       posts.add(childOne);
                    }
                }
                // Marks a folder whenever a nested cata array exists, even an empty one.
                parent.setFolder(childrenArray != null);
            }
		} catch (Exception e) {
            AppUtil.logError(TAG, e.getMessage());
		}

		// On a parse error the entries added so far are still stored, and finished still becomes
		// true.
		app.setChapters(posts);
		finished = true;
	}

}
