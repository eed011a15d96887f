/*
 * Holds the virus-info screen's toolbar and list as final public fields. A subclass finds both
 * views and sets them once through the protected constructor.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cyrilio.antivirusv2.databinding.BoundLayout;

/** Binding of layout/activity_virus_info.xml */
public abstract class ActivityVirusInfoBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * bindingComponent and root go to BoundLayout first, because Java requires the super call
     * before any field is assigned.
     */
    protected ActivityVirusInfoBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, androidx.recyclerview.widget.RecyclerView recycler) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.recycler = recycler;
    }
}
