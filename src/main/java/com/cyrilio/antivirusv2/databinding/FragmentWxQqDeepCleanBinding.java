/*
 * Exposes a tabbed deep clean screen: a toolbar, a TabLayout, a ViewPager and a result
 * FrameLayout. It has a single bindable title, which setTitle stores before calling changed().
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_wx_qq_deep_clean.xml */
public abstract class FragmentWxQqDeepCleanBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The tabs and pager are only looked up here; linking them and giving the pager its pages is
     * left to callers.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    @NonNull
    public final android.widget.FrameLayout resultContainer;

    /**
     * The only bound value; it ends up as the toolbar title.
     */
    @Nullable
    protected String mTitle;

    protected FragmentWxQqDeepCleanBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager, android.widget.FrameLayout resultContainer) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.resultContainer = resultContainer;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        changed();
    }
}
