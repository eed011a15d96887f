/*
 * Finds the full-scan screen's views in the root. In bind() it gives the list its adapter, the
 * adapter its item callback and the clean button its fragment action.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentFullScanBindingImpl extends FragmentFullScanBinding {
    public FragmentFullScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each cast must match the widget type in the layout under that id, or the constructor
        // throws ClassCastException.
        super(bindingComponent, root,
                (com.google.android.material.appbar.AppBarLayout) root.findViewById(R.id.app_bar),
                (com.google.android.material.appbar.CollapsingToolbarLayout) root.findViewById(R.id.collapsing_toolbar),
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (com.cyrilio.antivirusv2.widget.WaveView) root.findViewById(R.id.clean_wave),
                (android.widget.TextView) root.findViewById(R.id.scanning_path),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recycler_view),
                (android.widget.TextView) root.findViewById(R.id.clean_cache),
                (android.widget.FrameLayout) root.findViewById(R.id.clean_result));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // The adapter is applied first and the callback then goes into that same object. A null
        // adapter detaches whatever adapter the list had before.
        recyclerView.setAdapter(mAdapter);
        if (mAdapter != null) {
            mAdapter.setOnItemClick(mOnItemClick);
        }
        // The lambda captures a final local copy, so the listener keeps calling this fragment
        // until the next bind replaces it.
        final com.cyrilio.antivirusv2.ui.fullscan.FullScanFragment fragment = mFragment;
        cleanCache.setOnClickListener(fragment == null ? null : v -> fragment.cleanCache());
    }
}
