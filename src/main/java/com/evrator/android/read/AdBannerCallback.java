/*
 * Ad listener that shows ads in the layout it was given. When a "self" ad is presented, it posts a
 * runnable on the reading activity's UI thread that loads a further banner into that same layout.
 */
package com.evrator.android.read;

import android.view.ViewGroup;

import com.evrator.android.ads.AdRelativeLayout;
import com.evrator.android.ads.StatAdListener;

final class AdBannerCallback extends StatAdListener {

	final AdRelativeLayout layout;

	final BookReadActivity activity;

	AdBannerCallback(BookReadActivity activity, AdRelativeLayout layout) {
		super();
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public final void onAdPresented(String adType) {
		// Only the "self" type starts the follow-up banner load; every other ad type is ignored.
		if (adType.equals("self"))
			this.activity.runOnUiThread(new AdBannerLoadRunnable(this));
	}

	@Override
	public final ViewGroup getAdContainer() {
		return this.layout;
	}

}
