/*
 * Describes a video management screen: a toolbar, a RecyclerView, an empty placeholder, a
 * clean_cache TextView and a result FrameLayout, plus three bindable values. The fragment is the
 * target for clean_cache taps. The VideoInfoAdapter fills the list, and the item click callback is
 * handed to that adapter. Each setter stores its value and then calls changed(), and the Impl's
 * bind() reads all three fields in one pass.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_video_manage.xml */
public abstract class FragmentVideoManageBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Plain View whose visibility the binding never changes, so showing it for an empty list is
     * left to callers.
     */
    @NonNull
    public final android.view.View emptyPlaceholder;

    @NonNull
    public final android.widget.TextView cleanCache;

    @NonNull
    public final android.widget.FrameLayout resultContainer;

    /**
     * Source of cleanVideos() for clean_cache taps; while it is null, bind() removes that
     * listener.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.videomanage.VideoManageFragment mFragment;

    @Nullable
    protected com.cyrilio.antivirusv2.ui.videomanage.VideoInfoAdapter mAdapter;

    /**
     * Integer-and-View callback forwarded to mAdapter during bind, never invoked here.
     */
    @Nullable
    protected kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> mOnItemClickListener;

    protected FragmentVideoManageBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View emptyPlaceholder, android.widget.TextView cleanCache, android.widget.FrameLayout resultContainer) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyPlaceholder = emptyPlaceholder;
        this.cleanCache = cleanCache;
        this.resultContainer = resultContainer;
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.videomanage.VideoManageFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable com.cyrilio.antivirusv2.ui.videomanage.VideoManageFragment fragment) {
        this.mFragment = fragment;
        changed();
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.videomanage.VideoInfoAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * An adapter set without a fragment still fills the list; bind() applies the two values
     * independently.
     */
    public void setAdapter(@Nullable com.cyrilio.antivirusv2.ui.videomanage.VideoInfoAdapter adapter) {
        this.mAdapter = adapter;
        changed();
    }

    @Nullable
    public kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(@Nullable kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        changed();
    }
}
