/*
 * Declares the antivirus screen's toolbar, two lists and a no-virus frame, plus three variables:
 * an adapter for the check list, an adapter for the virus list, and an item click callback. Both
 * adapters have the type VirusCheckAdapter. Each setter records its value and calls changed(), and
 * one later rebind applies all of them.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_antivirus.xml */
public abstract class FragmentAntivirusBinding extends BoundLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView checkList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView virusList;

    @NonNull
    public final android.widget.FrameLayout noVirus;

    /**
     * Bound to checkList.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.antivirus.VirusCheckAdapter mVirusCheckAdapter;

    /**
     * Bound to virusList, and the only adapter that receives the click callback.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.antivirus.VirusCheckAdapter mVirusAdapter;

    /**
     * Takes an Integer and the clicked View; it reaches the virus list's adapter only on a rebind,
     * and only if mVirusAdapter is set by then.
     */
    @Nullable
    protected kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> mOnItemClick;

    protected FragmentAntivirusBinding(Object bindingComponent, View root, androidx.appcompat.widget.Toolbar toolbar, androidx.recyclerview.widget.RecyclerView checkList, androidx.recyclerview.widget.RecyclerView virusList, android.widget.FrameLayout noVirus) {
        super(bindingComponent, root);
        this.toolbar = toolbar;
        this.checkList = checkList;
        this.virusList = virusList;
        this.noVirus = noVirus;
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.antivirus.VirusCheckAdapter getVirusCheckAdapter() {
        return mVirusCheckAdapter;
    }

    public void setVirusCheckAdapter(@Nullable com.cyrilio.antivirusv2.ui.antivirus.VirusCheckAdapter virusCheckAdapter) {
        this.mVirusCheckAdapter = virusCheckAdapter;
        changed();
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.antivirus.VirusCheckAdapter getVirusAdapter() {
        return mVirusAdapter;
    }

    public void setVirusAdapter(@Nullable com.cyrilio.antivirusv2.ui.antivirus.VirusCheckAdapter virusAdapter) {
        this.mVirusAdapter = virusAdapter;
        changed();
    }

    @Nullable
    public kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> getOnItemClick() {
        return mOnItemClick;
    }

    /**
     * The callback may be set before or after the adapter, since both are applied together when
     * bind() next runs.
     */
    public void setOnItemClick(@Nullable kotlin.jvm.functions.Function2<Integer, View, kotlin.Unit> onItemClick) {
        this.mOnItemClick = onItemClick;
        changed();
    }
}
