/*
 * Builds an error panel by inflating a layout into this RelativeLayout at full size. It then looks
 * up the icon, three text lines and the retry button, and styles them from fixed drawable and
 * color resources. The retry button gets a WirelessSettingsClickListener that holds this view. All
 * setup happens in the (Context, AttributeSet) constructor, the only one declared, which is the
 * form layout inflation calls.
 */
package com.evrator.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FailLoadingView extends RelativeLayout {

	private LinearLayout contentLayout;
	Context context;
	private ImageView iconImage;
	private TextView titleText;
	private TextView subtitleText;
	private TextView detailText;
	private Button retryButton;

	public FailLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(
				ResourceLayouts.failLoading, null);
		// MATCH_PARENT on both sides makes the panel fill this view. The findViewById
		// calls below search this view's children, so the panel must be added before them or every
		// lookup returns null.
		addView(ll, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		contentLayout = ll;
		contentLayout.setVisibility(View.VISIBLE);
		iconImage = (ImageView) findViewById(ResourceIds.failIcon);
		titleText = (TextView) findViewById(ResourceIds.failTitle);
		subtitleText = (TextView) findViewById(ResourceIds.failSubtitle);
		detailText = (TextView) findViewById(ResourceIds.failDetail);
		retryButton = (Button) findViewById(ResourceIds.failRetry);
		retryButton.setOnClickListener(new WirelessSettingsClickListener(this));
		contentLayout.setBackgroundDrawable(getResources().getDrawable(
				ResourceDrawables.failBackground));
		iconImage.setImageDrawable(getResources().getDrawable(
				ResourceDrawables.failIcon));
		titleText.setTextColor(resolveColor(ResourceColors.failText));
		subtitleText.setTextColor(resolveColor(ResourceColors.failText));
		detailText.setTextColor(resolveColor(ResourceColors.failText));
		retryButton.setTextColor(resolveColor(ResourceColors.failButtonText));
	}

	/**
	 * Looks up a color resource by id through getResources; the four setTextColor calls above
	 * share it.
	 */
	private int resolveColor(int resId) {
		return getResources().getColor(resId);
	}
}
