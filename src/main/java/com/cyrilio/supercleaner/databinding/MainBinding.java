/*
 * Holds the main screen's view pager and tab layout as final fields. The protected constructor
 * assigns them once from views that a subclass finds by id, and screens reach the views through
 * these fields.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cyrilio.antivirusv2.databinding.BoundLayout;

/** Binding of layout/activity_main.xml */
public abstract class MainBinding extends BoundLayout {
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    protected MainBinding(Object bindingComponent, View root, androidx.viewpager.widget.ViewPager viewPager, com.google.android.material.tabs.TabLayout tabLayout) {
        super(bindingComponent, root);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
