/*
 * Runnable that fires the adapter's doneListener.onDone; ViewPagerAdapter posts it five seconds
 * after creating its last page.
 */
package com.evrator.android.util;

final class DoneRunnable implements Runnable {

    final ViewPagerAdapter adapter;

    DoneRunnable(ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public final void run() {
        this.adapter.doneListener.onDone();
    }
}
