/*
 * Exposes four TextViews of a more actions panel (create, rename, ascending sort, descending
 * sort), with no bound values.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/include_file_manage_more_actions.xml */
public abstract class IncludeFileManageMoreActionsBinding extends BoundLayout {
    @NonNull
    public final android.widget.TextView create;

    @NonNull
    public final android.widget.TextView rename;

    @NonNull
    public final android.widget.TextView sortAsc;

    @NonNull
    public final android.widget.TextView sortDesc;

    /**
     * Parameters are stored in declaration order; the Impl passes the action_create,
     * action_rename, action_sort_asc and action_sort_desc views in that order.
     */
    protected IncludeFileManageMoreActionsBinding(Object bindingComponent, View root, android.widget.TextView create, android.widget.TextView rename, android.widget.TextView sortAsc, android.widget.TextView sortDesc) {
        super(bindingComponent, root);
        this.create = create;
        this.rename = rename;
        this.sortAsc = sortAsc;
        this.sortDesc = sortDesc;
    }
}
