/*
 * Finds the junk-clean screen's views in the inflated root, and in bind() applies the adapter, the
 * item callback and the clean action held by the parent.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentDiskRuleCleanBindingImpl extends FragmentDiskRuleCleanBinding {
    public FragmentDiskRuleCleanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (com.cyrilio.supercleaner.widget.CleanProgressView) root.findViewById(R.id.clean_progress_view),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.cache_list),
                (android.view.View) root.findViewById(R.id.empty_placeholder),
                (android.widget.TextView) root.findViewById(R.id.clean_cache),
                (android.widget.FrameLayout) root.findViewById(R.id.clean_result));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Set even when null, which detaches any earlier adapter from the list. The callback is
        // copied only when an adapter exists.
        cacheList.setAdapter(mAdapter);
        if (mAdapter != null) {
            mAdapter.setOnItemClick(mOnItemClick);
        }
        // Captured at bind time. A null fragment clears the clean button's listener; otherwise a
        // tap calls cleanCache on that fragment.
        final com.cyrilio.antivirusv2.ui.diskclean.DiskRuleCleanFragment view = mView;
        cleanCache.setOnClickListener(view == null ? null : v -> view.cleanCache());
    }
}
