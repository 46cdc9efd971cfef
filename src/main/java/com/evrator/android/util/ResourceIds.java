/*
 * Re-exports generated view ids for the util screens, grouped by screen: feedback form, text page,
 * guide pager, web view, fail-loading view and the content dialog.
 */
package com.evrator.android.util;

/**
 * Holds the view ids of the util screens.
 */
public final class ResourceIds {
    public static final int feedbackContent = R.id.feedback_content;
    public static final int feedbackContact = R.id.feedback_contact;
    public static final int feedbackSend = R.id.feedback_send;
    /**
     * helpText and debugText hold the same id, so both texts are looked up through one view id of
     * the text page.
     */
    public static final int helpText = R.id.text_page_text;
    public static final int debugText = R.id.text_page_text;
    public static final int guidePager = R.id.guide_pager;
    public static final int guideImage = R.id.guide_image;
    public static final int guideIndicators = R.id.guide_indicators;
    public static final int guideSkip = R.id.guide_skip;
    public static final int webView = R.id.web_view;
    public static final int failLoadingView = R.id.fail_loading_view;
    /**
     * A view id, distinct from the drawable of the same name in ResourceDrawables.
     */
    public static final int failIcon = R.id.fail_icon;
    public static final int failTitle = R.id.fail_title;
    public static final int failSubtitle = R.id.fail_subtitle;
    public static final int failDetail = R.id.fail_detail;
    public static final int failRetry = R.id.fail_retry;
    /**
     * The dialog ids fall into a loading part and a content part, each with its own container id.
     */
    public static final int loadingLayout = R.id.dialog_loading_layout;
    public static final int contentLayout = R.id.dialog_content_layout;
    public static final int messageText = R.id.dialog_message_text;
    public static final int contentText = R.id.dialog_content_text;
    public static final int contentFrame = R.id.dialog_content_frame;
    public static final int okButton = R.id.dialog_ok_button;
    public static final int cancelButton = R.id.dialog_cancel_button;

}
