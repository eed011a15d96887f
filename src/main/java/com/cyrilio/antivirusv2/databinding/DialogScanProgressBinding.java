/*
 * Holds the scan progress dialog's message text and progress bar as final fields. With no
 * variables, progress and text are set on the fields directly rather than through a rebind.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/dialog_scan_progress.xml */
public abstract class DialogScanProgressBinding extends BoundLayout {
    @NonNull
    public final android.widget.TextView message;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    protected DialogScanProgressBinding(Object bindingComponent, View root, android.widget.TextView message, android.widget.ProgressBar progressBar) {
        super(bindingComponent, root);
        this.message = message;
        this.progressBar = progressBar;
    }
}
