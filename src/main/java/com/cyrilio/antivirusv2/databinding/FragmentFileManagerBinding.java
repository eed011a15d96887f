/*
 * Holds the file browser's views and the current path string. Setting the path calls changed() so
 * the subclass can copy the string into the path label.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_file_manager.xml */
public abstract class FragmentFileManagerBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView pathView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.view.View emptyData;

    @NonNull
    public final android.view.View listLoading;

    /**
     * Null until setPath is called. bind puts it into the label exactly as given, with no
     * formatting.
     */
    @Nullable
    protected String mPath;

    protected FragmentFileManagerBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView pathView, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View emptyData, android.view.View listLoading) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.pathView = pathView;
        this.recyclerView = recyclerView;
        this.emptyData = emptyData;
        this.listLoading = listLoading;
    }

    @Nullable
    public String getPath() {
        return mPath;
    }

    /**
     * Stores the path and calls changed(). The label itself is updated in bind(), not here, so the
     * new text appears only once bind runs.
     */
    public void setPath(@Nullable String path) {
        this.mPath = path;
        changed();
    }
}
