/*
 * Pager adapter over a fixed array of page views, adding each view to the container when the pager
 * asks for it and removing it again later. When the last page is created and a listener was given,
 * it schedules DoneRunnable, which calls doneListener.onDone five seconds later.
 */
package com.evrator.android.util;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class ViewPagerAdapter extends PagerAdapter {

    private View[] pages;
    OnDoneListener doneListener;

    public ViewPagerAdapter(View pages[], OnDoneListener callback) {
        this.pages = pages;
        doneListener = callback;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == null) return;
        // Removes the view only when it is the page stored at that position.
        if (object == pages[position]) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The timer starts only for the last page, and only when both that page and a listener
        // exist.
        if (pages[position] != null && doneListener != null) {
            boolean isLast = (position == (pages.length - 1));
            if (isLast) {
                // The Handler binds to the calling thread's Looper, and each new creation of the
                // last page schedules another callback.
                Handler handler = new Handler();
                handler.postDelayed(new DoneRunnable(this), 5000);
            }
        }
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view != null) && (view == object);
    }
}
