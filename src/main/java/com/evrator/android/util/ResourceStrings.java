package com.evrator.android.util;

/**
 * Holds the string resource ids that the util screens show.
 */
public final class ResourceStrings {
    public static final int feedbackProgress = ResourceIdsB.feedbackProgress;

}
