/*
 * Sets the text-page layout, then sends the "debug_file" extra (possibly null) as a Message obj to
 * LogLoadHandler. The handler processes it only after onCreate returns, so the layout's views
 * already exist.
 */
package com.evrator.android.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class DebugActivity extends Activity {

    private Handler messageHandler = new LogLoadHandler(this);

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String debugFile = getIntent().getStringExtra("debug_file");
        setContentView(ResourceLayouts.textPage);
        Message msg = new Message();
        msg.obj = debugFile;
        messageHandler.sendMessage(msg);
    }

}
