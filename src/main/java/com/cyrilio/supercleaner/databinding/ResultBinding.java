/*
 * Holds the result screen's toolbar and collapsing toolbar as final fields. The protected
 * constructor assigns them once; the subclass finds both views by id and passes them in, toolbar
 * first.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cyrilio.antivirusv2.databinding.BoundLayout;

/** Binding of layout/activity_result.xml */
public abstract class ResultBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    protected ResultBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }
}
