/*
 * Builds the CPU cooling binding by finding each view of the inflated root by id and passing it
 * up. It does not override bind, because the layout has no variables.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentCpuCoolBindingImpl extends FragmentCpuCoolBinding {
    public FragmentCpuCoolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The lookups must follow the parameter order of the parent constructor. If two views of
        // the same declared type were swapped, the code would still compile and each would land in
        // the wrong field.
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (com.google.android.material.appbar.CollapsingToolbarLayout) root.findViewById(R.id.collapsing_toolbar_layout),
                (com.google.android.material.appbar.AppBarLayout) root.findViewById(R.id.app_bar),
                (androidx.core.widget.NestedScrollView) root.findViewById(R.id.scroll_view),
                (android.widget.ImageView) root.findViewById(R.id.rotate_view),
                (android.widget.FrameLayout) root.findViewById(R.id.llt_result_container),
                (android.widget.RelativeLayout) root.findViewById(R.id.icon_layout),
                (com.cyrilio.supercleaner.widget.CoolerView) root.findViewById(R.id.animation_view));
        setRootTag(root);
        invalidateAll();
    }
}
