/*
 * Holds one chapter's loaded text with its chapter index, offset and loaded flag. It is passed
 * from the loader thread to the activity as a message object.
 */
package com.evrator.android.read;

public final class PageContent {

	public int offset;

	public int index;

	public String content;

	public boolean loaded;

}
