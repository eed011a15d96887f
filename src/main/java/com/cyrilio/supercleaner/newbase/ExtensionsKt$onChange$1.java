package com.cyrilio.supercleaner.newbase;

import android.support.v4.view.ViewPager;

import d.s;
import d.y.c.l;
import d.y.c.q;

/**
 * Each callback is optional, and a null one is ignored. Arguments are passed through in
 * ViewPager's order: position, offset fraction and offset pixels.
 */
public final class ExtensionsKt$onChange$1 implements ViewPager.OnPageChangeListener {
    l<Integer, s> scrollStateListener;
    q<Integer, Float, Integer, s> pageScrolledListener;
    l<Integer, s> pageSelectedListener;

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
        l<Integer, s> listener = this.scrollStateListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(i));
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
        q<Integer, Float, Integer, s> listener = this.pageScrolledListener;
        if (listener != null) {
            listener.e(Integer.valueOf(i), Float.valueOf(f), Integer.valueOf(i2));
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        l<Integer, s> listener = this.pageSelectedListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(i));
        }
    }
}
