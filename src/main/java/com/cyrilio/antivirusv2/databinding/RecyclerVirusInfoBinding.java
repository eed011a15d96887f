package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/recycler_virus_info.xml */
public abstract class RecyclerVirusInfoBinding extends BoundLayout {
    @NonNull
    public final android.widget.TextView resultView;

    protected RecyclerVirusInfoBinding(Object bindingComponent, View root, android.widget.TextView resultView) {
        super(bindingComponent, root);
        this.resultView = resultView;
    }
}
