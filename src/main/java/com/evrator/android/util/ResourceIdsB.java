/*
 * Holds two fixed string resource ids: the page-loading and feedback-progress messages.
 */
package com.evrator.android.util;

public final class ResourceIdsB {
    public static final int loading = 2131361813;
    public static final int feedbackProgress = 2131361814;

}
