/*
 * Gives the app-permission screen's toolbar, tab layout and ViewPager as final fields, set once by
 * the constructor after BoundLayout takes the component and root. Nothing here links the tabs to
 * the pager, and there are no variables to bind.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/activity_tiramisu_app_permission.xml */
public abstract class ActivityTiramisuAppPermissionBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected ActivityTiramisuAppPermissionBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
