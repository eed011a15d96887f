/*
 * Holds the single container of the result layout. With no variables, that view is fixed once the
 * constructor stores it.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_result.xml */
public abstract class FragmentResultBinding extends BoundLayout {
    @NonNull
    public final android.widget.LinearLayout resultContainer;

    protected FragmentResultBinding(Object bindingComponent, View root, android.widget.LinearLayout resultContainer) {
        super(bindingComponent, root);
        this.resultContainer = resultContainer;
    }
}
