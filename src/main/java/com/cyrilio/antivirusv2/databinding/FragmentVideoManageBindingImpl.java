/*
 * Finds the five views by id. bind() installs the VideoInfoAdapter with its click callback and
 * points clean_cache taps at VideoManageFragment.cleanVideos().
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentVideoManageBindingImpl extends FragmentVideoManageBinding {
    public FragmentVideoManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recycler_view),
                (android.view.View) root.findViewById(R.id.empty_placeholder),
                (android.widget.TextView) root.findViewById(R.id.clean_cache),
                (android.widget.FrameLayout) root.findViewById(R.id.result_container));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        recyclerView.setAdapter(mAdapter);
        // With no adapter the item callback is not delivered anywhere on this pass.
        if (mAdapter != null) {
            mAdapter.setOnItemClick(mOnItemClickListener);
        }
        // Held in a final local so the lambda keeps the fragment seen at this bind.
        final com.cyrilio.antivirusv2.ui.videomanage.VideoManageFragment fragment = mFragment;
        // Passing null when there is no fragment clears a listener set by an earlier bind instead
        // of keeping one aimed at a previous fragment.
        cleanCache.setOnClickListener(fragment == null ? null : v -> fragment.cleanVideos());
    }
}
