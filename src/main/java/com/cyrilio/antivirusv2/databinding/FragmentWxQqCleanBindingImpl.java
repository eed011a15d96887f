/*
 * Looks up the six views by id. bind() sets the toolbar title, installs the adapter and routes
 * clean_cache taps to WxQQCleanFragment.cleanCaches().
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;

import com.mera.antivirus.supercleaner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentWxQqCleanBindingImpl extends FragmentWxQqCleanBinding {
    public FragmentWxQqCleanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root,
                (androidx.appcompat.widget.Toolbar) root.findViewById(R.id.toolbar),
                (android.widget.ProgressBar) root.findViewById(R.id.progress),
                (android.widget.TextView) root.findViewById(R.id.progress_text),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recycler_view),
                (android.widget.TextView) root.findViewById(R.id.clean_cache),
                (android.widget.FrameLayout) root.findViewById(R.id.clean_result));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Every bind rewrites the title, even when only the adapter or fragment changed.
        toolbar.setTitle(mTitle);
        recyclerView.setAdapter(mAdapter);
        // Final local so the lambda keeps the fragment present during this bind.
        final com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanFragment fragment = mFragment;
        // Null when there is no fragment, so a listener left over from an earlier fragment is
        // removed.
        cleanCache.setOnClickListener(fragment == null ? null : v -> fragment.cleanCaches());
    }
}
