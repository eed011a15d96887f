/*
 * Holds the memory-boost screen's views: the toolbar, the cleaning view, the layout shown while
 * cleaning, the result layout and a done label. It has no variables or setters.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_memory_boost.xml */
public abstract class FragmentMemoryBoostBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final com.cyrilio.supercleaner.widget.MemoryCleanView memoryCleanView;

    @NonNull
    public final android.view.View cleanLayout;

    @NonNull
    public final android.view.View resultLayout;

    @NonNull
    public final android.widget.TextView cleanDoneView;

    /**
     * All five views are stored once here and never reassigned, since every field is final.
     */
    protected FragmentMemoryBoostBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, com.cyrilio.supercleaner.widget.MemoryCleanView memoryCleanView, android.view.View cleanLayout, android.view.View resultLayout, android.widget.TextView cleanDoneView) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.memoryCleanView = memoryCleanView;
        this.cleanLayout = cleanLayout;
        this.resultLayout = resultLayout;
        this.cleanDoneView = cleanDoneView;
    }
}
