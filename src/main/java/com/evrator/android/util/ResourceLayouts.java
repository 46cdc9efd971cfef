/*
 * Re-exports layout ids for the util screens, with separate ids for the guide and each guide page
 * and for the content dialog and its body.
 */
package com.evrator.android.util;

/**
 * Holds the layout resource ids of the util screens.
 */
public final class ResourceLayouts {
    public static final int feedback = R.layout.feedback;
    public static final int textPage = R.layout.text_page;
    public static final int guide = R.layout.guide;
    public static final int guidePage = R.layout.guide_page;
    public static final int activityWebView = R.layout.activity_web_view;
    public static final int failLoading = R.layout.fail_loading;
    public static final int contentDialog = R.layout.content_dialog;
    public static final int contentDialogBody = R.layout.content_dialog_body;

}
