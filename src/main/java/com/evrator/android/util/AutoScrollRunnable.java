/*
 * Runnable that fires the adapter's autoScroller.onDone; ViewPagerAdapter posts it five seconds
 * after creating its last page.
 */
package com.evrator.android.util;

final class AutoScrollRunnable implements Runnable {

    final ViewPagerAdapter adapter;

    AutoScrollRunnable(ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public final void run() {
        this.adapter.autoScroller.onDone();
    }
}
