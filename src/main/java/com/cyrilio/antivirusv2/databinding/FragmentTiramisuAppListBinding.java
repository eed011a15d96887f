package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_tiramisu_app_list.xml */
public abstract class FragmentTiramisuAppListBinding extends BoundLayout {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView emptyText;

    @Nullable
    protected com.kk.android.comvvmhelper.ui.BaseMultiLayoutAdapter mAdapter;

    @Nullable
    protected kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> mItemClick;

    protected FragmentTiramisuAppListBinding(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView emptyText) {
        super(bindingComponent, root);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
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
