/*
 * Runs a paged introduction. onCreate reads the page image resources and a target activity class
 * from the launch extras, inflates one page per image into pageViews, and hands them to the
 * ViewPager together with a GuideFinishCallback and a GuidePageChangeListener. A row of indicator
 * images, one per page with ids 0 to n-1, is kept in step by setIndicatorSelected. finishGuide
 * ends the guide exactly once, opening the main activity unless the guide was started from help.
 */
package com.evrator.android.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
	/**
	 * True when the "from_help" extra is set; finishing then only closes this screen and does not
	 * start mainActivityClass.
	 */
	private boolean fromHelp = false;
	/**
	 * Checked and set inside the synchronized finishGuide, so repeated calls start the main
	 * activity and finish at most once.
	 */
	private volatile boolean finished = false;
	private Class mainActivityClass;
	private Handler handler = new GuideHandler(this);
	/**
	 * Comes from the "view_res_id" extra; pageCount mirrors its length and sizes both the pages
	 * and the indicators.
	 */
	private int[] imageResIds;
	private int pageCount;

	private LayoutInflater inflater;

	private LinearLayout currentPageView;

	private ImageView currentImage;

	List pageViews;

	private ViewPager viewPager;

	private LinearLayout indicatorLayout;

	ImageButton skipButton;

	private void loadPages() {
		// Cleared first so that a second call does not duplicate pages.
		pageViews.clear();
		for (int i = 0; i < imageResIds.length; i++) {
			currentPageView = (LinearLayout) inflater.inflate(
					ResourceLayouts.guidePage, null);
			currentImage = (ImageView) currentPageView
					.findViewById(ResourceIds.guideImage);
			currentImage.setImageResource(imageResIds[i]);
			pageViews.add(currentPageView);
		}
	}

	final synchronized void finishGuide() {
		if (!finished) {
			finished = true;
			if (!fromHelp) {
				Intent intent = new Intent();
				intent.setClass(this, mainActivityClass);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
			finish();
		}
	}

	private void addIndicators(int pageCount) {
		for (int i = 0; i < pageCount; i++) {
			ImageView indicator = new ImageView(this);
			indicator.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			indicator.setImageResource(ResourceDrawables.indicatorNormal);
			// The loop index becomes the view id, which setIndicatorSelected uses to find each
			// indicator again.
			indicator.setId(i);
			indicatorLayout.addView(indicator);
		}
	}

	/**
	 * Example: with three pages and position 1, indicator 1 gets the selected drawable while 0 and
	 * 2 get the normal one.
	 */
	public final void setIndicatorSelected(int position) {
		for (int i = 0; i < pageCount; i++) {
			ImageView indicator = (ImageView) indicatorLayout.findViewById(i);
			indicator
					.setImageResource(i == position ? ResourceDrawables.indicatorSelected
							: ResourceDrawables.indicatorNormal);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceLayouts.guide);
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		if (data != null) {
			fromHelp = data.getBoolean("from_help", false);
			String mainActivityClassName = data.getString("main_activity");
			try {
				// If the name is missing or unknown, the exception is ignored and
				// mainActivityClass stays null.
				this.mainActivityClass = Class.forName(mainActivityClassName);
			} catch (Exception e) {
			}
			imageResIds = data.getIntArray("view_res_id");
			pageCount = imageResIds.length;
		}
		inflater = LayoutInflater.from(this);
		pageViews = new ArrayList();
		viewPager = (ViewPager) findViewById(ResourceIds.guidePager);
		loadPages();
		// The page list is copied into an array here, so pages added to pageViews later are not
		// part of what is passed.
		viewPager.setAdapter(new ViewPagerAdapter((View[]) pageViews
				.toArray(new View[0]), new GuideFinishCallback(this)));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		indicatorLayout = (LinearLayout) findViewById(ResourceIds.guideIndicators);
		// Runs after loadPages and uses the same pageCount, giving one indicator per page.
		addIndicators(pageCount);
		skipButton = (ImageButton) findViewById(ResourceIds.guideSkip);
		// Marks the first page, which the pager shows at the start.
		setIndicatorSelected(0);
	}

}
