/*
 * Builds the main screen's binding from its inflated root. The view pager and tab layout are found
 * by id and passed to MainBinding, then setRootTag and invalidateAll run once the fields are set.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingImpl extends MainBinding {
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.viewpager.widget.ViewPager) root.findViewById(R.id.view_pager),
                (com.google.android.material.tabs.TabLayout) root.findViewById(R.id.tab_layout));
        setRootTag(root);
        invalidateAll();
    }
}
