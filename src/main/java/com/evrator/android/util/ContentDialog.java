/*
 * An AlertDialog whose layout shows a message line and a scrollable text body, with OK and cancel
 * views that report 1 or 2 to callback. onCreate copies message and content into the views once,
 * inflates the body into contentFrame and attaches ConfirmClickListener and CancelClickListener,
 * which read callback only when clicked.
 */
package com.evrator.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ContentDialog extends AlertDialog {
    protected FrameLayout contentFrame; // 用于放置自定义的主体界面
    protected LayoutInflater inflater; // 用于解析自定义的xml格式界面
    private String message;
    /**
     * Read at click time by both button listeners; while it is null, clicks do nothing.
     */
    OnDialogClickListener callback;
    private String content;

    protected ContentDialog(Context context, String message, String content) {
        super(context);
        this.message = message;
        this.content = content;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.contentDialog);
        LinearLayout loadingView = (LinearLayout) this.findViewById(ResourceIds.loadingLayout);
        LinearLayout contentView = (LinearLayout) this.findViewById(ResourceIds.contentLayout);
        loadingView.setVisibility(LinearLayout.VISIBLE);
        contentView.setVisibility(LinearLayout.GONE);
        TextView messageText = (TextView) this.findViewById(ResourceIds.messageText);
        messageText.setText(message);

        inflater = LayoutInflater.from(getContext());
        // Inflated without a parent so it can be added to contentFrame further down.
        LinearLayout childLayout = (LinearLayout) inflater.inflate(ResourceLayouts.contentDialogBody, null, false);
        TextView content = (TextView) childLayout.findViewById(ResourceIds.contentText);
        content.setText(this.content);
        // Lets the body TextView scroll its own text when it is longer than the view.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());

        contentFrame = (FrameLayout) this.findViewById(ResourceIds.contentFrame);
        contentFrame.addView(childLayout);

        TextView okButton = (TextView) findViewById(ResourceIds.okButton);
        okButton.setOnClickListener(new ConfirmClickListener(this));
        TextView cancelButton = (TextView) findViewById(ResourceIds.cancelButton);
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

}
