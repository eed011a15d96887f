/*
 * Groups the four action TextViews of a file management bottom bar (delete, copy, move and more),
 * with no bindable values.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/include_file_manage_bottom.xml */
public abstract class IncludeFileManageBottomBinding extends BoundLayout {
    @NonNull
    public final android.widget.TextView delete;

    @NonNull
    public final android.widget.TextView copy;

    @NonNull
    public final android.widget.TextView move;

    @NonNull
    public final android.widget.TextView more;

    /**
     * Field names drop the action_ prefix the ids use; for example, delete holds the view the Impl
     * finds by R.id.action_delete.
     */
    protected IncludeFileManageBottomBinding(Object bindingComponent, View root, android.widget.TextView delete, android.widget.TextView copy, android.widget.TextView move, android.widget.TextView more) {
        super(bindingComponent, root);
        this.delete = delete;
        this.copy = copy;
        this.move = move;
        this.more = more;
    }
}
