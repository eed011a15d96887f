/*
 * Holds the junk-clean screen's views plus three variables: the fragment that owns the clean
 * action, the list adapter and an item click callback. Each setter stores its value and calls
 * changed(). The subclass's bind() then gives the adapter to the list, hands the callback to the
 * adapter and wires the clean button to the fragment.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_disk_rule_clean.xml */
public abstract class FragmentDiskRuleCleanBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final com.cyrilio.supercleaner.widget.CleanProgressView cleanProgressView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView cacheList;

    @NonNull
    public final android.view.View emptyPlaceholder;

    @NonNull
    public final android.widget.TextView cleanCache;

    @NonNull
    public final android.widget.FrameLayout cleanResult;

    /**
     * Target of the clean-cache button, and while it is null that button has no listener after
     * bind.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.diskclean.DiskRuleCleanFragment mView;

    @Nullable
    protected com.cyrilio.antivirusv2.ui.diskclean.DiskCleanAdapter mAdapter;

    /**
     * Receives an item position and the clicked view. It is stored here and copied into the
     * adapter on each bind, so it has no effect while mAdapter is null.
     */
    @Nullable
    protected kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> mOnItemClick;

    protected FragmentDiskRuleCleanBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, com.cyrilio.supercleaner.widget.CleanProgressView cleanProgressView, androidx.recyclerview.widget.RecyclerView cacheList, android.view.View emptyPlaceholder, android.widget.TextView cleanCache, android.widget.FrameLayout cleanResult) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.cleanProgressView = cleanProgressView;
        this.cacheList = cacheList;
        this.emptyPlaceholder = emptyPlaceholder;
        this.cleanCache = cleanCache;
        this.cleanResult = cleanResult;
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.diskclean.DiskRuleCleanFragment getView() {
        return mView;
    }

    public void setView(@Nullable com.cyrilio.antivirusv2.ui.diskclean.DiskRuleCleanFragment view) {
        this.mView = view;
        changed();
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.diskclean.DiskCleanAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Replacing the adapter calls changed(), so on the next bind the list switches to the new
     * adapter and the current item callback is copied into it.
     */
    public void setAdapter(@Nullable com.cyrilio.antivirusv2.ui.diskclean.DiskCleanAdapter adapter) {
        this.mAdapter = adapter;
        changed();
    }

    @Nullable
    public kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> getOnItemClick() {
        return mOnItemClick;
    }

    public void setOnItemClick(@Nullable kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> onItemClick) {
        this.mOnItemClick = onItemClick;
        changed();
    }
}
