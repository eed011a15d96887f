/*
 * Binding for one row of the virus list. It exposes the row's icon, row root and name views, and
 * holds the VirusEntity that the row displays.
 */
package com.cyrilio.supercleaner.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cyrilio.antivirusv2.databinding.BoundLayout;

/** Binding of layout/recycle_item_virus.xml */
public abstract class ItemVirusBinding extends BoundLayout {
    @NonNull
    public final android.widget.ImageView appIcon;

    /**
     * Named root, but it holds the view passed as itemRoot, which the subclass finds by id. It is
     * not necessarily the root handed to BoundLayout.
     */
    @NonNull
    public final android.view.View root;

    @NonNull
    public final android.widget.TextView appName;

    @Nullable
    protected com.cyrilio.supercleaner.entity.VirusEntity mVirus;

    protected ItemVirusBinding(Object bindingComponent, View root, android.widget.ImageView appIcon, android.view.View itemRoot, android.widget.TextView appName) {
        super(bindingComponent, root);
        this.appIcon = appIcon;
        this.root = itemRoot;
        this.appName = appName;
    }

    @Nullable
    public com.cyrilio.supercleaner.entity.VirusEntity getVirus() {
        return mVirus;
    }

    /**
     * Stores the entity (null is allowed) and then calls changed(). The subclass's bind() reads
     * mVirus to set the name text.
     */
    public void setVirus(@Nullable com.cyrilio.supercleaner.entity.VirusEntity virus) {
        this.mVirus = virus;
        changed();
    }
}
