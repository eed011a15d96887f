/*
 * Holds the main screen's view pager and tab strip. It has no variables, so nothing changes after
 * construction.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_main.xml */
public abstract class FragmentMainBinding extends BoundLayout {
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    /**
     * Both views are final and are set only here, from the subclass's lookups.
     */
    protected FragmentMainBinding(Object bindingComponent, View root, androidx.viewpager.widget.ViewPager viewPager, com.google.android.material.tabs.TabLayout tabLayout) {
        super(bindingComponent, root);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
