/*
 * Holds the views of a cache cleaning screen (toolbar, progress bar and text, list, clean_cache
 * button and a result FrameLayout) together with three bindable values: a title string, the
 * WxQQCleanFragment and a WxQQCleanAdapter. Each setter stores its value and then calls changed().
 * The Impl's bind() makes the title the toolbar title, the adapter the list's adapter and the
 * fragment the clean_cache click target.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_wx_qq_clean.xml */
public abstract class FragmentWxQqCleanBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The progress views are exposed only; no bound value updates them.
     */
    @NonNull
    public final android.widget.ProgressBar progress;

    @NonNull
    public final android.widget.TextView progressText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView cleanCache;

    @NonNull
    public final android.widget.FrameLayout cleanResult;

    /**
     * Shown as the toolbar title, with null passed on unchanged.
     */
    @Nullable
    protected String mTitle;

    /**
     * Supplies cleanCaches() for clean_cache taps; while it is null, bind() leaves that view with
     * no listener.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanFragment mFragment;

    /**
     * No click callback is passed to this adapter, unlike the tools bindings.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanAdapter mAdapter;

    protected FragmentWxQqCleanBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, android.widget.ProgressBar progress, android.widget.TextView progressText, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView cleanCache, android.widget.FrameLayout cleanResult) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.progress = progress;
        this.progressText = progressText;
        this.recyclerView = recyclerView;
        this.cleanCache = cleanCache;
        this.cleanResult = cleanResult;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        changed();
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanFragment fragment) {
        this.mFragment = fragment;
        changed();
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(@Nullable com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanAdapter adapter) {
        this.mAdapter = adapter;
        changed();
    }
}
