/*
 * Builds the main screen binding: it finds the pager and the tab strip by id in the inflated root,
 * passes them up, then tags the root and invalidates.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentMainBindingImpl extends FragmentMainBinding {
    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.viewpager.widget.ViewPager) root.findViewById(R.id.view_pager),
                (com.google.android.material.tabs.TabLayout) root.findViewById(R.id.tab_layout));
        setRootTag(root);
        invalidateAll();
    }
}
