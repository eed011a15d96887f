package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_app_list.xml */
public abstract class FragmentAppListBinding extends BoundLayout {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.ProgressBar loading;

    @Nullable
    protected com.kk.android.comvvmhelper.ui.BaseMultiLayoutAdapter mAdapter;

    @Nullable
    protected kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> mItemClick;

    protected FragmentAppListBinding(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ProgressBar loading) {
        super(bindingComponent, root);
        this.recyclerView = recyclerView;
        this.loading = loading;
    }

    @Nullable
    public com.kk.android.comvvmhelper.ui.BaseMultiLayoutAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(@Nullable com.kk.android.comvvmhelper.ui.BaseMultiLayoutAdapter adapter) {
        this.mAdapter = adapter;
        changed();
    }

    @Nullable
    public kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> getItemClick() {
        return mItemClick;
    }

    public void setItemClick(@Nullable kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> itemClick) {
        this.mItemClick = itemClick;
        changed();
    }
}
