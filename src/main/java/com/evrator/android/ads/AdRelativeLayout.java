package com.evrator.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layout a banner ad is placed in.
 */
public class AdRelativeLayout extends RelativeLayout {

	public AdRelativeLayout(Context context) {
		super(context);
	}

	public AdRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
