/*
 * Adapts ViewPager's three page callbacks to Kotlin function values, so Kotlin code can assign
 * only the callbacks it needs.
 */
package com.cyrilio.supercleaner.newbase;

import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Each callback is optional, and a null one is ignored. Arguments are passed through in
 * ViewPager's order: position, offset fraction and offset pixels.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Package-private, so code in this package assigns these fields directly. They may be
     * reassigned at any time, and each callback uses whatever value the field holds when it fires.
     */
    Function1<Integer, Unit> scrollStateListener;
    Function3<Integer, Float, Integer, Unit> pageScrolledListener;
    Function1<Integer, Unit> pageSelectedListener;

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
        // The field is read into a local once, so the null check and the invoke use the same value
        // even if the field is reassigned in between. The other two callbacks follow the same
        // pattern.
        Function1<Integer, Unit> listener = this.scrollStateListener;
        if (listener != null) {
            listener.invoke(state);
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Function3<Integer, Float, Integer, Unit> listener = this.pageScrolledListener;
        if (listener != null) {
            listener.invoke(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        Function1<Integer, Unit> listener = this.pageSelectedListener;
        if (listener != null) {
            listener.invoke(position);
        }
    }
}
